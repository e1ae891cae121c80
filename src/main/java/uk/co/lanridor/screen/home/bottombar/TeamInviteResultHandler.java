/*
 * Reacts to the outcome of joining a team from an invite deep link. Progress is hidden first for
 * every outcome. No-network and unknown errors each show a snackbar. Success shows a confirmation,
 * makes the overlay visible and posts a DelayedPageScroller that opens the invited team. Any other
 * result type only hides progress.
 */
package uk.co.lanridor.screen.home.bottombar;

import ar.p_2;

import com.ixtalia.team.domain.usecase.AddUserToTeamUseCase;

import contract.HomeBottomBarContract;

import helpers.ImageFileHelper;

import or.k;

import app.ui3.StringResources;

import nl.StringProvider;

import app.support2.AppUtils;

import teaminvite.AddToTeamNoNetwork;
import teaminvite.AddToTeamResult;
import teaminvite.AddToTeamSuccess;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.domain.deeplink.model.IxtaliaDeeplink;

public final class TeamInviteResultHandler implements k {

    public final HomeBottomBarPresenter presenter;

    public final IxtaliaDeeplink.TeamInvite teamInvite;

    public TeamInviteResultHandler(HomeBottomBarPresenter presenter, IxtaliaDeeplink.TeamInvite teamInvite) {
        this.presenter = presenter;
        this.teamInvite = teamInvite;
    }

    @Override
    public final Object invoke(Object result) {
        AddToTeamResult r = (AddToTeamResult) result;

        // The casts to StringResources below require the presenter's stringProvider to be that
        // class.
        StringProvider strings = presenter.stringProvider;
        HomeBottomBarContract view = presenter.view;

        presenter.hideProgress();

        if (r instanceof AddToTeamNoNetwork) {
            // The no-network message is wrapped in a Throwable because showErrorSnackbar takes an
            // error rather than a string.
            Throwable t = new Throwable(((StringResources) strings).getString(R.string.error_no_network_connection_error));

            HomeBottomBarActivity.HomeView homeView = (HomeBottomBarActivity.HomeView) view;
            ErrorHelper.showErrorSnackbar(
                    HomeBottomBarActivity.class.getSimpleName(),
                    homeView.coordinatorViewPagerContainer,
                    homeView.activity, t
            );
        } else if (r instanceof AddUserToTeamUseCase.Result.ErrorUnknown) {
            String message = ((StringResources) strings).getString(R.string.invite_to_team_join_error);
            ErrorHelper.showSnackbar(
                    HomeBottomBarActivity.class.getSimpleName(),
                    ((HomeBottomBarActivity.HomeView) view).coordinatorViewPagerContainer,
                    message
            );
        } else if (r instanceof AddToTeamSuccess) {
            // The team id comes from the invite held since construction, not from the result.
            long teamId = teamInvite.getTeamId();

            HomeBottomBarActivity.HomeView homeView = (HomeBottomBarActivity.HomeView) view;

            // The overlay stays visible here; TeamConversationsObserver hides it when a later load
            // fails.
            AppUtils.setVisibleOrGone(homeView.overlay, true);

            ImageFileHelper.showMessage(
                    HomeBottomBarActivity.class.getSimpleName(),
                    homeView.coordinatorViewPagerContainer,
                    homeView.activity.getString(R.string.added_to_team_message)
            );
            // Open the team after a 2 second delay
            homeView.handler.postDelayed(new DelayedPageScroller(homeView, teamId), 2000L);
        }
        // The same value is returned for every result type.
        return p_2.a;
    }
}
