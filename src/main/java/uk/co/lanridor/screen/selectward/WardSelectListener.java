/*
 * Handles two user actions on the ward screen: tapping a ward row finishes the activity with that
 * ward's id and name as an OK result, and the error view's retry reloads the wards from the first
 * page.
 */
package uk.co.lanridor.screen.selectward;

import android.app.Activity;
import android.content.Intent;

import app.ui.base.ItemClickListener;

import com.ixtalia.api.common.model.ward.WardModel;
import com.ixtalia.domain.common.BaseModel;

import w20.ConfirmCallback;

public final class WardSelectListener implements ConfirmCallback, ItemClickListener {
    public final SelectWardActivity.SelectWardView view;

    public WardSelectListener(SelectWardActivity.SelectWardView selectWardView) {
        this.view = selectWardView;
    }

    @Override
    public void onItemClick(BaseModel baseModel) {
        WardModel wardModel = (WardModel) baseModel;
        Intent intent = new Intent();
        intent.putExtra("EXTRA_WARD_ID", wardModel.getId());
        intent.putExtra("EXTRA_WARD_FIRST_NAME", wardModel.getName());
        Activity activity = this.view.getActivity();
        // The result is set before finish so the caller receives the
        // ward id and name, including for the NONE entry.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onRetryClicked() {
        // Offset 0 makes the observer replace the list rather than append to it, so a retry after
        // a failed first load starts fresh; nothing happens if a load is already running.
        this.view.presenter.loadWards(0);
    }
}
