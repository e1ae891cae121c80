/*
 * Loads the members of one team as a list of UserModel. build asks Teams.getMembers for the team
 * given at construction, with offset, limit and search text from params and a fixed embed list. It
 * hands the response to e_2 with toMemberList, which converts each UserEntity into a UserModel.
 */
package uk.co.lanridor.usecase.teams;

import java.util.ArrayList;
import java.util.List;

import oq.e_2;

import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.teams.LoadSelectableTeamMembersParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class LoadSelectableTeamMembersUseCase
		extends BaseSessionSingleUseCase<LoadSelectableTeamMembersParams, List<UserModel>> {
	
	private final Teams teams;
	/**
	 * Fixed per instance, so every build call queries this same team whatever the params hold.
	 */
	private final Long teamId;
	private final List<String> embedList = new ArrayList<>();
	
	public LoadSelectableTeamMembersUseCase(
			KeepSessionUseCase keepSessionUseCase,
			Teams teams, Long teamId) {
		super(keepSessionUseCase);
		this.teams = teams;
		this.teamId = teamId;
		
		embedList.add("hospital");
	}
	
	@Override
	public t_2<List<UserModel>> build(LoadSelectableTeamMembersParams params) {
		
		t_2<GetListResponse<UserEntity>> loadMembersFromServer =
				teams.getMembers(
						teamId,
						params.getOffset(),
						params.getLimit(),
						params.getSearchQuery(),
						embedList);
		
		// Flat-map the response into the list of member models
		return new e_2(loadMembersFromServer, LoadSelectableTeamMembersUseCase::toMemberList, 0);
		
	}
	
	/**
	 * Keeps server order and makes one model per entity. An empty results list gives an empty
	 * list, and the list is wrapped with t_2.c.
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
		// An argument that is not a GetListResponse throws ClassCastException here.
		return toMemberList((GetListResponse) response);
	}
}
