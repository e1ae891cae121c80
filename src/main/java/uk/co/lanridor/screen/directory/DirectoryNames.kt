package uk.co.lanridor.screen.directory

import androidx.appcompat.widget.SearchView
import helpers.ImageFileHelper
import search.events.SearchViewQueryTextObservable
import stream.QueryChanges

/** The search view's query text events (SearchViewQueryTextObservable kind 0). */
fun ImageFileHelper.searchQueryChanges(searchView: SearchView): SearchViewQueryTextObservable =
    SearchViewQueryTextObservable(searchView, 0)

/** Binds the query changes to this tab's list search. */
fun BaseDirectoryFragment<*>.subscribe(queryChanges: QueryChanges) = bindSearchInput(queryChanges)
