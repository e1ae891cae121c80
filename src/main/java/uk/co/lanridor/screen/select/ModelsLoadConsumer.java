/*
 * Runs on each successful page load before the observer's success callback and keeps the
 * presenter's list state up to date. It replaces or extends presenter.selectedModels depending on
 * the page offset, records whether paging has ended, and can refresh presenter.cachedItems from
 * the response's selected items. For each new model it sets the checked flag from the view's
 * teamItems and disables preselected users. It then asks getUsersStatusesUseCase for the status of
 * every user now in the list and hands the subscription to presenter.disposables.
 */
package uk.co.lanridor.screen.select;

import android.util.Log;

import com.ixtalia.domain.common.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cache.ListenerRegistry;
import app.log.Logger2;

import callbacks.StatusObserver;

import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.ui.SelectablesModel;
import uk.co.lanridor.data.model.ui.UserModel;

public final class ModelsLoadConsumer implements eq.c_2 {

    public final SelectUserAndTeamPresenter presenter;
    public final int offset;
    /**
     * When true, presenter.cachedItems is replaced with a new list built from the response's
     * selected items.
     */
    public final boolean includeSelected;

    public ModelsLoadConsumer(SelectUserAndTeamPresenter presenter, int offset,
                              boolean includeSelected) {
        this.presenter = presenter;
        this.offset = offset;
        this.includeSelected = includeSelected;
    }

    @Override
    public final void accept(Object o) {
        SelectablesModel data = (SelectablesModel) o;
        ArrayList<BaseModel> selectedModels = presenter.selectedModels;

        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("SelectUserAndTeamPres");
        logger.log(Log.INFO, null, "loadModels: doOnSuccess");

        // Offset 0 is a fresh first page, so earlier results are dropped; any other offset
        // appends. For example, a page at offset 0 with 20 results leaves 20 models, and a
        // following page at offset 20 with 5 results makes 25.
        if (offset == 0) {
            selectedModels.clear();
        }
        List<BaseModel> models = data.getAllResults();
        // Any page with no results marks the end, so a later empty page at offset 20 sets
        // endReached to true and appends nothing.
        presenter.endReached = models.isEmpty();

        if (includeSelected) {
            List<BaseModel> selectedItems = data.getSelected();

            presenter.cachedItems = new ArrayList<>();
            presenter.cachedItems.addAll(selectedItems);
        }

        selectedModels.addAll(models);
        // Despite the local name, this is the view's teamItems list, so a model is checked only
        // when teamItems already contains an equal model.
        ArrayList<BaseModel> cachedItems = ((SelectUserAndTeamActivity.SelectUserAndTeamView) presenter.view).teamItems;
        for (BaseModel selectedModel : models) {
            if (presenter.allowTeams) {
                SelectUserAndTeamPresenter.setModelChecked(selectedModel, cachedItems.contains(selectedModel));
            }
            if (selectedModel instanceof UserModel) {
                UserModel userModel = (UserModel) selectedModel;
                // A null preselectedIds skips this check; a user whose identity is in it is
                // disabled, and enabled users are not re-enabled here.
                if (presenter.preselectedIds != null && presenter.preselectedIds.contains(userModel.getIdentity())) {
                    userModel.setEnabled(false);
                }
            }
        }

        Logger2 statusLogger = ListenerRegistry.defaultListener;
        statusLogger.tag("SelectUserAndTeamPres");
        statusLogger.log(Log.INFO, null, "getUsersStatuses");
        // Ids are gathered from the whole accumulated list, not only the new page, so each page
        // load requests statuses for every user loaded so far. Team models are skipped.
        ArrayList<Long> userIds = new ArrayList<>(selectedModels.size());
        for (BaseModel model : selectedModels) {
            if (model instanceof UserModel) {
                userIds.add(Long.valueOf(((UserModel) model).getIdentity()));
            }
        }
        cq.a_2 disposables = presenter.disposables;
        zp.t_2<Map<Long, UserStatus>> statuses = presenter.getUsersStatusesUseCase.run(userIds);
        zp.t_2 scheduled = statuses.h(wq.e_2.c).d(bq.b_2.a());
        StatusObserver observer = new StatusObserver(2);
        scheduled.f(observer);
        // The subscription is handed to presenter.disposables after the observer is subscribed.
        disposables.a(observer);
    }
}
