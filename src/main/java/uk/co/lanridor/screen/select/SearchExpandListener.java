/*
 * Starts and stops search mode when the search menu item expands or collapses. Expanding gives the
 * presenter a query-text source from the activity's searchView and then schedules the search.
 * Collapsing disposes the search subscription, clears the search state and reloads from page 0.
 * Both callbacks return true, which lets the menu item expand or collapse.
 */
package uk.co.lanridor.screen.select;

import android.view.MenuItem;

import helpers.ImageFileHelper;

import search.events.SearchViewQueryTextObservable;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final SelectUserAndTeamActivity activity;

    public SearchExpandListener(SelectUserAndTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        SelectUserAndTeamPresenter presenter = activity.selectView.presenter;
        presenter.active = true;
        // The search subscription is disposed before searchText is cleared and page 0 is reloaded,
        // so the full list is loaded with no query.
        presenter.searchDisposable.dispose();
        presenter.endReached = false;
        presenter.searchText = null;
        presenter.loadPage(0);
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        SelectUserAndTeamActivity.SelectUserAndTeamView selectActivityView = activity.selectView;
        SelectUserAndTeamPresenter presenter = selectActivityView.presenter;

        SearchViewQueryTextObservable fromView = ImageFileHelper.queryTextChanges(selectActivityView.activity.searchView);
        // debounceSource is assigned before scheduleSearch is called.
        presenter.debounceSource = fromView;

        presenter.scheduleSearch();
        return true;
    }
}
