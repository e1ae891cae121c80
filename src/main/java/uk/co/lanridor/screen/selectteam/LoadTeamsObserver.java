/*
 * Handles the single result of the team load started by ResultSink and updates the view the
 * presenter points at. Both paths clear presenter.isLoading and hide the progress bar. A failure
 * goes to the error view or a snackbar. A success copies presenter.teams into the adapter's items
 * and, depending on whether a search query is set, shows or hides the no-team prompt or the
 * search-no-result message.
 */
package uk.co.lanridor.screen.selectteam;

import android.view.View;

import uk.co.lanridor.screen.selectteam.simpleteam.SelectTeamActivity;

import java.util.ArrayList;
import java.util.List;

import app.cache.ListenerRegistry;
import app.log.Logger2;

import teamselection.ResultSink;

import uk.co.lanridor.common.error.ErrorHelper;

public final class LoadTeamsObserver extends io.reactivex.observers.b_2 {
    public final ResultSink presenter;

    public LoadTeamsObserver(final ResultSink presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(final Throwable t) {
        final Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("BaseSelectTeamPresenter");
        logger.log(6, t, "loadTeamsUseCase: onError: ");
        // Cleared on failure as well as on success, so the flag never stays set after a load ends.
        presenter.isLoading = false;
        final BaseSelectTeamActivity$BaseSelectTeamView view = presenter.view;
        view.progressBar.setVisibility(View.GONE);
        // When ErrorHelper.isNotConnectionError holds for the current teams and the throwable, the
        // full error view is shown; otherwise the error falls through to a snackbar over rootView.
        if (ErrorHelper.isNotConnectionError(presenter.teams, t)) {
            view.errorHelper.showError("BaseSelectTeamActivity", t);
            return;
        }
        ErrorHelper.showErrorSnackbar("BaseSelectTeamActivity", view.rootView, view.activity, t);
    }

    @Override
    public final void onSuccess(Object t) {
        final List result = (List) t;
        final Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("BaseSelectTeamPresenter");
        logger.log(4, null, "loadTeamsUseCase onSuccess:");
        presenter.isLoading = false;
        final ArrayList list = presenter.teams;
        final BaseSelectTeamActivity$BaseSelectTeamView view = presenter.view;
        final ArrayList items = view.items;
        final SelectTeamActivity activity = view.activity;
        // The items are copied from presenter.teams and not from the result argument, so the
        // presenter's list must already hold the loaded teams when this runs.
        items.clear();
        items.addAll(list);
        view.adapter.notifyDataSetChanged();
        // With no query, an empty list hides the options menu and shows the no-team prompt, and a
        // non-empty list reverses both. With a query such as "abc", an empty result shows
        // searchNoResultContainer and leaves the no-team prompt as it was.
        if (presenter.searchQuery == null) {
            if (list.isEmpty()) {
                view.showOptionsMenu = false;
                activity.invalidateOptionsMenu();
                view.noTeamViewClickable.setVisibility(View.VISIBLE);
            }
            else {
                view.showOptionsMenu = true;
                activity.invalidateOptionsMenu();
                view.noTeamViewClickable.setVisibility(View.GONE);
            }
            view.searchNoResultContainer.setVisibility(View.GONE);
        }
        else if (list.isEmpty()) {
            view.searchNoResultContainer.setVisibility(View.VISIBLE);
        }
        else {
            view.searchNoResultContainer.setVisibility(View.GONE);
        }
        view.progressBar.setVisibility(View.GONE);
    }
}
