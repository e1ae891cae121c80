/*
 * Connects the toolbar's search action to the presenter. Expanding starts a live query search, and
 * collapsing ends it and reloads the unfiltered list from the first page.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.view.MenuItem;

import helpers.ImageFileHelper;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {

    public final SelectOrganisationActivity activity;

    public SearchExpandListener(SelectOrganisationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        SelectOrganisationPresenter presenter = activity.selectorView.presenter;
        presenter.searchCollapsed = true;
        presenter.searchSubscription.dispose();
        // endReached and query must be reset before reloading, since loadHospitals skips when
        // endReached is set and sends the query with the request. It also skips while a load is
        // already running.
        presenter.endReached = false;
        presenter.query = null;
        presenter.loadHospitals(SelectOrganisationActivity.INITIAL_OFFSET);
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        ek.c_2 observable = ImageFileHelper.queryTextChanges(activity.searchView);
        SelectOrganisationPresenter presenter = activity.selectorView.presenter;
        // search reads queryObservable, so the stream has to be stored before search is called.
        presenter.queryObservable = observable;
        presenter.search();
        return true;
    }

}
