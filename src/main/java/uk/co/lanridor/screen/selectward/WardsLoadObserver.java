/*
 * Receives the result of one ward-page request for SelectWardPresenter and writes it back into the
 * presenter and its view. Both paths clear the presenter's loading flag and hide the progress bar.
 * onSuccess replaces or extends the presenter's list depending on the offset of the request, then
 * copies that list into the view's list and notifies the adapter. onError shows either the error
 * view or a snackbar.
 */
package uk.co.lanridor.screen.selectward;

import android.view.View;

import com.ixtalia.api.common.model.ward.WardModel;

import app.log.Logger2;
import logging.Logs;

import java.util.ArrayList;
import java.util.List;

import uk.co.lanridor.common.error.ErrorHelper;

import wards.WardsView;

public final class WardsLoadObserver extends io.reactivex.observers.b_2<List<WardModel>> {
     
     
    public final SelectWardPresenter presenter;
    public final int offset;

    public WardsLoadObserver(SelectWardPresenter selectWardPresenter, int i) {
        this.presenter = selectWardPresenter;
        this.offset = i;
    }

     
    @Override
    public void onError(Throwable th) {
        Logger2 logger = Logs.LOGGER;
        logger.tag("SelectWardPresenter");
        logger.log(6, th, "loadWards: onError: ");
        SelectWardPresenter selectWardPresenter = this.presenter;
        // Cleared first so that a retry or a scroll can send a new request.
        selectWardPresenter.loading = false;
        WardsView wardsView = selectWardPresenter.view;
        ((SelectWardActivity.SelectWardView) wardsView).progressBar.setVisibility(View.GONE);
        // ErrorHelper chooses between the full error view and a snackbar over rootView, based on
        // the current list and the throwable.
        if (ErrorHelper.isNotConnectionError(selectWardPresenter.wards, th)) {
            ((SelectWardActivity.SelectWardView) wardsView).errorHelper.showError("SelectWardActivity", th);
            return;
        }
        SelectWardActivity.SelectWardView selectWardView = (SelectWardActivity.SelectWardView) wardsView;
        ErrorHelper.showErrorSnackbar("SelectWardActivity", selectWardView.rootView, selectWardView.getActivity(), th);
    }

    @Override
    public void onSuccess(List<WardModel> list) {
        Logger2 logger = Logs.LOGGER;
        logger.tag("SelectWardPresenter");
        logger.log(4, null, "loadWards: onSuccess:");
        SelectWardPresenter selectWardPresenter = this.presenter;
        selectWardPresenter.loading = false;
        WardsView wardsView = selectWardPresenter.view;
        // An offset-0 page, as sent by onResume and by retry, discards the old list so that it is
        // rebuilt from scratch.
        if (this.offset == 0) {
            selectWardPresenter.wards = null;
        }
        // An empty page stops further loads. For example, with 10 wards loaded, an empty page at
        // offset 10 sets noMoreWards and the list stays at NONE plus 10 wards.
        selectWardPresenter.noMoreWards = list.isEmpty();
        List loadedWards = selectWardPresenter.wards;
        if (loadedWards == null) {
            // the first page starts with the "no ward" entry
            selectWardPresenter.wards = list;
            // The received list becomes the presenter's list, with NONE at index 0, so a first
            // page of 15 wards gives a list of 16.
            list.add(0, WardModel.NONE);
        } else {
            loadedWards.addAll(list);
        }
        List allWards = selectWardPresenter.wards;
        SelectWardActivity.SelectWardView selectWardView = (SelectWardActivity.SelectWardView) wardsView;
        ArrayList items = selectWardView.wards;
        // The view's list is cleared and refilled rather than replaced, because the adapter was
        // built around that list instance.
        items.clear();
        items.addAll(allWards);
        selectWardView.adapter.d();
        selectWardView.progressBar.setVisibility(View.GONE);
    }
}
