/*
 * Connects the directory search action to whichever tab is showing. Expanding the item turns the
 * activity's search view text changes into a query binder and hands it to the active fragment.
 * Collapsing stops any load in progress and reloads that fragment's list from the start with no
 * query.
 */
package uk.co.lanridor.screen.directory;

import android.view.MenuItem;

import callbacks.IndexedCallback;

import disposal.DisposalHelper;

import search.events.SearchViewQueryTextObservable;

import helpers.ImageFileHelper;

import observers.CallbackObserver;

import operators.SearchQueryBinder;

import app.chat.ListLoadingPresenter;

import uk.co.lanridor.R;

public final class SearchMenuListener implements MenuItem.OnActionExpandListener {
  public final SelectUserFromDirectoryActivity activity;

  public SearchMenuListener(SelectUserFromDirectoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemActionExpand(MenuItem menuItem) {
    SearchViewQueryTextObservable queryTextChanges = ImageFileHelper.queryTextChanges(activity.searchView);
    IndexedCallback callback = new IndexedCallback(9, activity);
    SearchQueryBinder searchInput = new SearchQueryBinder(queryTextChanges, callback);
    getActiveFragment().bindSearchInput(searchInput);
    activity.searchView.setQueryHint(activity.getString(R.string.search_hint));
    // Returning true lets the menu item expand; the collapse handler likewise returns true to
    // allow collapsing.
    return true;
  }

  @Override
  public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
    // Cancel the running load and reload the list without a search query
    ListLoadingPresenter presenter = (ListLoadingPresenter) getActiveFragment().getPresenter();
    CallbackObserver currentLoading = presenter.getDisposable();
    // Only a load that is still held is disposed; the query is cleared before loadItems(0) so the
    // reload runs unfiltered.
    if (currentLoading != null) {
      DisposalHelper.dispose(currentLoading);
    }
    presenter.loadingUseCase.setSearchQuery(null);
    presenter.loadItems(0);
    activity.searchQuery = null;
    return true;
  }

  private BaseDirectoryFragment getActiveFragment() {
    int currentTabPosition = activity.viewPager.getCurrentItem();
    // Any position other than the MY_ORGANISATION ordinal, for example 1 when that tab is 0,
    // yields the full directory fragment.
    return currentTabPosition == SelectUserFromDirectoryActivity.DirectoryTab.MY_ORGANISATION.ordinal() ?
        activity.myOrganisationFragment : activity.fullDirectoryFragment;
  }
}
