/*
 * Loads one page of a team's members as UserModel objects. build takes the team id, offset, limit
 * and search text from params and calls Teams.getMembers with a fixed embed list. It then hands
 * the response to e_2 with toMemberList, which converts the results.
 */
package uk.co.lanridor.usecase.teams;

import java.util.ArrayList;
import java.util.List;

import oq.e_2;

import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.teams.LoadTeamMembersParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class LoadTeamMembersUseCase
		extends BaseSessionSingleUseCase<LoadTeamMembersParams, List<UserModel>> {
	
	private final Teams teams;
	/**
	 * Holds only "hospital", added in the constructor and reused for every request.
	 */
	private final List<String> embedList = new ArrayList<>();
	
	public LoadTeamMembersUseCase(
			KeepSessionUseCase keepSessionUseCase,
			Teams teams) {
		super(keepSessionUseCase);
		this.teams = teams;
		
		embedList.add("hospital");
	}
	
	@Override
	public t_2<List<UserModel>> build(LoadTeamMembersParams params) {
		
		t_2<GetListResponse<UserEntity>> loadMembersFromServer =
				teams.getMembers(
						params.getTeamId(),
						params.getOffset(),
						params.getLimit(),
						params.getSearchQuery(),
						embedList);
		
		// Flat-map the response into the list of member models
		return new e_2(loadMembersFromServer, LoadTeamMembersUseCase::toMemberList, 0);
		
	}
	
	/**
	 * Walks the raw results in order and casts each one to UserEntity. A result of another type
	 * throws ClassCastException, and a null list throws NullPointerException. The filled list is
	 * wrapped with t_2.c.
	 */
	static
	t_2<List<UserModel>> toMemberList(GetListResponse response) {
		
		ArrayList<UserModel> members = new ArrayList<>();
		
		for (UserEntity member : (List<UserEntity>) response.getResults()) {
			members.add(UserModel.from(member));
		}
		
		return t_2.c(members);
		
	}
	

	/** The step in run, as the untyped function it is handed as. */
	@SuppressWarnings("unchecked")
	static t_2<List<UserModel>> toMemberList(Object response) {
		return toMemberList((GetListResponse) response);
	}
}
