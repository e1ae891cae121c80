/*
 * Handles the outcome of a model load for the user and team selection screen. On success it copies
 * the presenter's accumulated selectedModels into the view's userItems and refreshes the adapter.
 * On error it logs and shows either an error message or a snackbar. Both paths clear
 * presenter.loading and hide the progress bar, so another load can start. The list work that runs
 * before success (clearing, appending, checking) happens in ModelsLoadConsumer; this observer only
 * copies that result into the view.
 */
package uk.co.lanridor.screen.select;

import android.util.Log;
import android.view.View;

import com.ixtalia.domain.common.BaseModel;

import java.util.ArrayList;

import app.cache.ListenerRegistry;
import app.log.Logger2;

import mvp.PresenterView;

import io.reactivex.observers.b_2;

import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.SelectablesModel;

public final class LoadModelsObserver extends b_2 {
    public final SelectUserAndTeamPresenter presenter;
    /**
     * When true, each model in presenter.cachedItems has its selection toggled once before the
     * list is shown.
     */
    public final boolean refresh;

    public LoadModelsObserver(SelectUserAndTeamPresenter presenter, boolean refresh) {
        super();
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void onError(Throwable e) {
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("SelectUserAndTeamPres");
        logger.log(Log.ERROR, e, "loadModels: onError: ");
        // loading is cleared first on both paths so a later page or retry request is not blocked
        // by a finished call.
        presenter.loading = false;
        PresenterView presenterView = presenter.view;

        ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView).progressBar.setVisibility(View.GONE);
        // When the helper check on the current list and the error returns true, the error is shown
        // through the view's errorHelper and the snackbar branch is skipped.
        if (ErrorHelper.isNotConnectionError(presenter.selectedModels, e)) {
            ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView).errorHelper.showError("SelectUserAndTeamActivity", e);
            return;
        }
        SelectUserAndTeamActivity.SelectUserAndTeamView selectActivityView = (SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView;
        ErrorHelper.showErrorSnackbar("SelectUserAndTeamActivity", selectActivityView.rootView, selectActivityView.activity, e);
    }

    @Override
    public final void onSuccess(Object obj) {
        SelectablesModel data = (SelectablesModel) obj;
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("SelectUserAndTeamPres");
        logger.log(Log.INFO, null, "loadModels: onSuccess");

        presenter.includeTeams = false;
        ArrayList<BaseModel> selectedModels = presenter.selectedModels;
        PresenterView presenterView = presenter.view;

        // The empty-state container is hidden here and shown again below only if the list is still
        // empty.
        presenter.loading = false;
        ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView).noDataWithButtonContainer.setVisibility(View.GONE);

        // Each cached model is toggled once, so a model that appears twice in cachedItems ends up
        // toggled back to its earlier state.
        if (refresh) {
            for (BaseModel model : (ArrayList<BaseModel>) presenter.cachedItems) {
                presenter.toggleSelection(model);
            }
        }
        // The view's list is cleared and refilled rather than replaced, so the adapter keeps its
        // reference to the same ArrayList instance.
        ArrayList<BaseModel> selectedItems = ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView).userItems;
        selectedItems.clear();
        selectedItems.addAll(selectedModels);
        ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView).userAdapter.notifyDataSetChanged();
        ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView).progressBar.setVisibility(View.GONE);
        // An empty result, including a first page with no results, leaves the empty-state
        // container visible after the progress bar is hidden.
        if (selectedModels.isEmpty()) {
            ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenterView).noDataWithButtonContainer.setVisibility(View.VISIBLE);
        }
    }
}
