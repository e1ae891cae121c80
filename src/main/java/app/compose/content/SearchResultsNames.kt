/*
 * Gives SearchObserver the names it reads off the search view model: ten per-screen use-case
 * properties, the paged results and their network state, and for each use case a get...Results
 * function. The two halves pair up by screen, so main, team, direct message, advice, forum,
 * gallery send-to, assign patients, add or edit members, share file and pager each have one
 * property and one function.
 */
package app.compose.content

import androidx.paging.PagedList
import app.pager2.SearchResultsViewModel
import app.search.SearchUseCase
import app.telnerix.sink.SearchResultsAdapter
import search.model.SearchResultUIM

// The names SearchObserver reads the search view model and its use cases by.

val SearchResultsViewModel.mainSearchResultUseCase: SearchUseCase get() = mainSearch
/**
 * Each property returns the view model's field for the same screen under the SearchObserver name.
 */
val SearchResultsViewModel.teamSearchResultUseCase: SearchUseCase get() = teamSearch
val SearchResultsViewModel.directMessageSearchResultUseCase: SearchUseCase get() = directMessageSearch
val SearchResultsViewModel.adviceMessageSearchResultUseCase: SearchUseCase get() = adviceMessageSearch
val SearchResultsViewModel.forumSearchResultUseCase: SearchUseCase get() = forumSearch
val SearchResultsViewModel.gallerySendToSearchResultUseCase: SearchUseCase get() = gallerySendToSearch
val SearchResultsViewModel.assignPatientsSearchResultUseCase: SearchUseCase get() = assignPatientsSearch
val SearchResultsViewModel.addEditMembersSearchResultUseCase: SearchUseCase get() = addEditMembersSearch
val SearchResultsViewModel.shareFileSearchResultUseCase: SearchUseCase get() = shareFileSearch
val SearchResultsViewModel.pagerSearchResultUseCase: SearchUseCase get() = pagerSearch

/** The paged results of the current search. */
val SearchResultsViewModel.searchResults get() = listingItems

/** The network state of the current search. */
val SearchResultsViewModel.networkState get() = listingCount

/**
 * Each function calls the create...Result for the same screen on whichever use case it is called
 * on; none of them checks that the use case matches the screen.
 */
fun SearchUseCase.getMainSearchResults() = createMainResult()
fun SearchUseCase.getTeamSearchResults() = createTeamResult()
fun SearchUseCase.getDirectMessageSearchResults() = createDirectMessageResult()
fun SearchUseCase.getAdviceMessageSearchResults() = createAdviceMessageResult()
fun SearchUseCase.getForumSearchResults() = createForumResult()
fun SearchUseCase.getGallerySendToSearchResults() = createGallerySendToResult()
fun SearchUseCase.getAssignPatientsSearchResults() = createAssignPatientsResult()
fun SearchUseCase.getAddEditMembersSearchResults() = createAddEditMembersResult()
fun SearchUseCase.getShareFileSearchResults() = createShareFileResult()
fun SearchUseCase.getPagerSearchResults() = createPagerResult()

/** Submits a results page list whatever its element type (the adapter's items are search result models). */
@Suppress("UNCHECKED_CAST")
fun SearchResultsAdapter.submitList(pagedList: PagedList<*>) = submitList(pagedList as PagedList<SearchResultUIM>)
