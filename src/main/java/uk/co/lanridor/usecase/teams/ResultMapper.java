/*
 * Converts backend responses and entities into use-case results, with an integer kind fixed at
 * construction choosing the conversion. Callers receive the same object through several callback
 * interfaces. Both apply methods switch on kind, while map always turns a UserEntity into a
 * UserModel and accept logs a Throwable. deliver passes its delivery on, and onResult drops what
 * it gets. The kind never changes after construction, so an instance always performs the same
 * conversion.
 */
package uk.co.lanridor.usecase.teams;

import callbacks.CallbackSource;

import delivery.Delivery;
import delivery.DeliveryCallback;
import delivery.DeliveryTarget;

import functional.BiFunction;
import functional.Consumer;
import functional.Function2;

import java.util.List;

import listener.SubscribeListener;

import app.log.Logger2;

import app.cache.ListenerRegistry;

import result.ResultFunction;

import uk.co.lanridor.data.model.backend.teams.AdviceCreationEntity;
import uk.co.lanridor.data.model.backend.teams.TeamAndAdviceChatsEntity;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.backend.users.RoleEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.ui.RoleModel;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.ui.chat.advice.AdviceCreationModel;
import uk.co.lanridor.data.model.ui.chat.inbox.TeamAndAdviceChatsModel;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase;
import uk.co.lanridor.usecase.users.LoadRolesUseCase;
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase;
import uk.co.lanridor.usecase.users.LoadTeamsUseCase;
import uk.co.lanridor.usecase.users.LoadUserTeamsUseCase;
import uk.co.lanridor.usecase.users.LoadUsersFromUsersHospitalUseCase;
import uk.co.lanridor.usecase.users.LoadUsersListLoadingUseCase;
import uk.co.lanridor.usecase.users.LoadUsersUseCase;
import uk.co.lanridor.usecase.users.redesigned.RedesignedLoadUserTeamsUseCase;

import kotlin.Unit;

public @SuppressWarnings({ "unchecked", "rawtypes" }) final class ResultMapper
        implements Function2,
                   BiFunction,
                   ListLoadingUseCase.Result.ElementMapper,
                   SubscribeListener,
                   ResultFunction,
                   Consumer,
                   DeliveryCallback {

    // Selects the branch in both apply methods; for example, kind 10 turns a UserEntity into a
    // UserModel and kind 11 turns a status list response into a map. It has no effect on map,
    // accept, deliver or onResult.
    public final int kind;

    // The caller must pass the kind that matches the input it will supply. Each branch casts
    // without checking, so a mismatch throws ClassCastException only when apply runs.
    public ResultMapper(int kind) {
        this.kind = kind;
    }

    // The source is not kept; this instance always takes the default branch.
    public ResultMapper(CallbackSource source) {
        this.kind = 26;
    }

    // Hands the delivery straight to the target. The last flag is not read, so the final delivery
    // is handled like any other.
    @Override
    public void deliver( final DeliveryTarget target, final Delivery delivery, final boolean last ) {
        target.handle( delivery );
    }

    // Combines two values into one result. Kinds 17 and 7 each have their own result type. Every
    // other kind, including 26 from the CallbackSource constructor, builds a
    // RedesignedLoadUserTeamsUseCase.Result from a user and a team list.
    @Override
    public Object apply(final Object o, final Object o2) {
        switch (kind) {
            case 17:
                return new LoadUserTeamsUseCase.Result((UserModel) o,
                        (List<TeamModel>) o2);
            case 7:
                return LoadTeamWithTeamMembersUseCase.buildResult((TeamModel) o, (List<UserModel>) o2);
            default:
                return new RedesignedLoadUserTeamsUseCase.Result((UserModel) o,
                        (List<TeamModel>) o2);
        }
    }
    
    // Ignores kind and always converts a UserEntity, giving the same output as apply with kind 10.
    @Override
    public Object map(Object o) {
      return UserModel.from((UserEntity) o);
    }

    // The argument must be a Throwable. It is logged at priority 6 under a fixed tag with a fixed
    // message prefix, and this method does not rethrow it.
    @Override
    public void accept(Object o2) {
        Throwable error = (Throwable) o2;
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("ArchivedAdviceDetailsPr");
        logger.log(6, error, "subscribeToMimChanges: ");
    }

    @Override
    public void onResult(Object o) {
        // The result is ignored.
    }

    // Kinds 0 to 6, 11, 12, 15, 16 and 19 to 22 delegate to static helpers on the matching use
    // cases. Kinds 8, 9, 10 and 13 call the model's from factory, and kind 14 wraps a Throwable as
    // an error result.
    @Override
    public Object apply(Object o) {
        switch ( this.kind ) {
            case 0:
                return LoadPublicTeamsFullDirectoryUseCase.unwrapResults((GetListResponse<? extends TeamEntity>) o);
            case 1:
                return LoadPublicTeamsUseCase.toResult((GetListResponse)o);
            case 2:
                return LoadSelectableTeamMembersUseCase.toMemberList((GetListResponse) o);
            case 3:
                return LoadTeamFromMimIdUseCase.toTeamResult((TeamEntity) o);
            case 4:
                return LoadTeamMembersUseCase.toMemberList((GetListResponse) o);
            case 5:
                return LoadTeamUseCase.toTeamResult((TeamEntity) o);
            case 6:
                return LoadTeamWithTeamMembersUseCase.buildUserList((GetListResponse) o);
            case 8:
                return TeamAndAdviceChatsModel.from((TeamAndAdviceChatsEntity) o);
            case 9:
                return AdviceCreationModel.from((AdviceCreationEntity) o);
            case 10:
                return UserModel.from((UserEntity) o);
            case 11:
                return GetUsersStatusesUseCase.toStatusMap((GetListResponse<UserStatus>) o);
            case 12:
                return LoadRolesUseCase.toRoleList((GetListResponse<RoleEntity>) o);
            case 13:
                return RoleModel.from((RoleEntity) o);
            case 14:
                return new LoadSpecialitiesUseCase.Result.Error((Throwable) o);
            case 15:
                return LoadTeamsUseCase.unwrapResults((GetListResponse) o);
            case 16:
                return LoadUserTeamsUseCase.unwrapResults((GetListResponse) o);
            case 19:
                return LoadUsersFromUsersHospitalUseCase.toResult((GetListResponse) o);
            case 20:
                return LoadUsersListLoadingUseCase.toResult((GetListResponse)o);
            case 21:
                return LoadUsersUseCase.unwrapResults((GetListResponse) o);
            case 22:
                return RedesignedLoadUserTeamsUseCase.mapTeams((GetListResponse) o);
        }
        // Any kind without a case above, such as 7, 17, 18 or 26, reaches this line and returns
        // Unit.INSTANCE instead of a converted input.
        Unit loadSpecialitiesFailure = Unit.INSTANCE;
        return loadSpecialitiesFailure;
    }
}
