/*
 * Receives the team behind an advice and either shows a message or opens the advice conversation.
 * On success the team is stored on the advice. An advice resolved by both the public team and the
 * requestor then gets only a message, while any other opens a screen for result built from the
 * advice's ids and names. Failure shows a snackbar with the same text as a failed
 * team-conversation load.
 */
package uk.co.lanridor.screen.home.bottombar;

import android.content.Intent;

import helpers.ImageFileHelper;

import io.reactivex.observers.b_2;

import app.chat.ui.AppNavigation;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel;

public final class TeamRedirectObserver extends b_2 {

    public final HomeBottomBarObserver owner;

    public final AdviceModel advice;

    public TeamRedirectObserver(
            HomeBottomBarObserver owner,
            AdviceModel advice
    ) {
        super();
        this.owner = owner;
        this.advice = advice;
    }

    @Override
    public final void onError(Throwable t) {
        HomeBottomBarActivity.HomeView view = (HomeBottomBarActivity.HomeView) owner.presenter.view;

        String message = view.activity.getString(R.string.error_unable_to_redirect_to_assigned_team);
        ErrorHelper.showSnackbar(
                HomeBottomBarActivity.class.getSimpleName(),
                view.coordinatorViewPagerContainer,
                message
        );
    }

    @Override
    public final void onSuccess(Object o) {
        TeamModel team = (TeamModel) o;

        HomeBottomBarPresenter presenter = owner.presenter;
        AdviceModel a = advice;

        // This must come before the intent is built, since the team name is read back through
        // a.getTeam().
        a.setTeam(team);

        // A resolved advice only shows a snackbar instead of opening the team conversation.
        if (a.getResolvedByPublicTeam() && a.getResolvedByRequestor()) {
            HomeBottomBarActivity.HomeView view = (HomeBottomBarActivity.HomeView) presenter.view;

            String message = view.activity.getString(R.string.advice_accept_snackbar);
            ImageFileHelper.showMessage(
                    HomeBottomBarActivity.class.getSimpleName(),
                    view.coordinatorViewPagerContainer,
                    message
            );
            return;
        }

        // Example: an advice resolved by the public team but not by the requestor skips the branch
        // above and opens the conversation.
        HomeBottomBarActivity.HomeView view = (HomeBottomBarActivity.HomeView) presenter.view;
        Intent intent = view.adviceNavigator.createAdviceIntent(
                a.getId(),
                a.getMimConversationId(),
                a.getPublicTeamId(),
                a.getRequestorId(),
                a.getRequestor().getDisplayName(),
                a.getTeam().getName()
        );

        // 1628 is the request code passed along with the intent.
        AppNavigation.startActivityForResult(
                view.activity, intent, 1628
        );
    }
}
