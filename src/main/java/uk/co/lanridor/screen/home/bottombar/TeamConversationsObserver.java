/*
 * Receives the single result of loading team conversations for the home presenter. Success passes
 * the TeamModel to the view's showTeamConversations. Failure logs the throwable and shows a
 * snackbar saying the team could not be opened. Both paths log under the presenter's tag.
 */
package uk.co.lanridor.screen.home.bottombar;

import android.util.Log;

import contract.HomeBottomBarContract;

import io.reactivex.observers.b_2;

import log.Logger;

import logging.LogWriter;

import app.support2.AppUtils;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.TeamModel;

public final class TeamConversationsObserver extends b_2 {

    public final HomeBottomBarPresenter presenter;

    /**
     * When false, neither outcome calls presenter.hideProgress.
     */
    public final boolean hideProgress;

    public TeamConversationsObserver(HomeBottomBarPresenter presenter, boolean hideProgress) {
        super();
        this.presenter = presenter;
        this.hideProgress = hideProgress;
    }

    @Override
    public final void onError(Throwable t) {
        HomeBottomBarPresenter p = presenter;
        HomeBottomBarContract view = p.view;

        LogWriter logger = Logger.INSTANCE;
        logger.tag("HomeBottomBarPresenter");
        logger.log(Log.ERROR, t, "loadTeamConversations: onError: ");
        if (hideProgress) {
            p.hideProgress();
        }

        // The overlay hidden here is the one TeamInviteResultHandler makes visible after a
        // successful team join.
        AppUtils.setVisibleOrGone(((HomeBottomBarActivity.HomeView) view).overlay, false);
        HomeBottomBarActivity.HomeView homeView = (HomeBottomBarActivity.HomeView) view;

        String message = homeView.activity.getString(R.string.error_unable_to_redirect_to_assigned_team);
        ErrorHelper.showSnackbar(
                HomeBottomBarActivity.class.getSimpleName(),
                homeView.coordinatorViewPagerContainer,
                message
        );
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast expects a TeamModel; any other type throws ClassCastException before anything
        // is logged.
        TeamModel teamModel = (TeamModel) result;

        LogWriter logger = Logger.INSTANCE;
        logger.tag("HomeBottomBarPresenter");
        logger.log(Log.INFO, null, "loadTeamConversations: onSuccess");
        if (hideProgress) {
            presenter.hideProgress();
        }

        ((HomeBottomBarActivity.HomeView) presenter.view).showTeamConversations(teamModel);
    }
}
