/*
 * Swipe-to-refresh callback that asks the fragment's presenter, cast to ListLoadingPresenter, to
 * start a refresh. It also turns the swipe spinner on, but only while the central progress bar is
 * visible.
 */
package uk.co.lanridor.common.recycler;

import android.view.View;

import app.chat.ListLoadingPresenter;

import refresh.RefreshCallback;

public final class RefreshListener implements RefreshCallback {

    public final BaseListFragment fragment;

    public RefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BaseListFragment fragmentField = fragment;

        ((ListLoadingPresenter) fragmentField.getPresenter()).startRefresh();
        // The central bar is shown by onSent and hidden by onLoadStarted, which also turns the
        // spinner off.
        if (fragmentField.centralProgressBar.getVisibility() == View.VISIBLE) {
            fragmentField.swipeRefreshLayout.setRefreshing(true);
        }
    }
}
