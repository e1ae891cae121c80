/*
 * Reacts to three LiveData streams of the search page, chosen by type: 0 for query text, 1 for
 * paged results, and any other value for network state. A query change picks one search use case
 * from the fragment's launch flags, stores its request, and hands the result to the shared
 * SearchResultsViewModel. It then registers fresh type 1 and type 2 observers on the results and
 * the network state. Those observers switch between the list and the no-results view, submit pages
 * to the fragment's adapter, and pass network state on to it. The fragment's binding, callbacks
 * and view lifecycle must exist before any of this runs.
 */
package app.compose.content

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.pager2.SearchResultsViewModel
import com.ixtalia.search.domain.common.NetworkState
import com.ixtalia.search.domain.usecases.AddEditMembersSearchResultUseCase
import com.ixtalia.search.domain.usecases.AdviceMessageSearchResultUseCase
import com.ixtalia.search.domain.usecases.AssignPatientsSearchResultUseCase
import com.ixtalia.search.domain.usecases.DirectMessageSearchResultUseCase
import com.ixtalia.search.domain.usecases.ForumSearchResultUseCase
import com.ixtalia.search.domain.usecases.GallerySendToSearchResultUseCase
import com.ixtalia.search.domain.usecases.MainSearchResultUseCase
import com.ixtalia.search.domain.usecases.PagerSearchResultUseCase
import com.ixtalia.search.domain.usecases.ShareFileSearchResultUseCase
import com.ixtalia.search.domain.usecases.TeamSearchResultUseCase
import com.ixtalia.search.view.SearchActivity

class SearchObserver(val fragment: SearchFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The nullable cast lets a null query through to be ignored below. A value that is
                // not a String throws ClassCastException.
                val query = value as String?

                when (query) {
                    null -> return
                    else -> {

                        val searchResultsViewModel =
                            fragment.searchResultsViewModelLazy.value as SearchResultsViewModel
                        // The flags are read once, so every branch below sees the same launch mode
                        // for this query.
                        val launchedFromMainSearch = fragment.launchedFromMainSearch
                        val launchedFromChatListTeam = fragment.launchedFromChatListTeam
                        val launchedFromChatListDirect = fragment.launchedFromChatListDirect
                        val launchedFromChatListAdvice = fragment.launchedFromChatListAdvice
                        val launchedFromChatListForums = fragment.launchedFromChatListForums
                        val launchedFromSendToChats = fragment.launchedFromSendToChats
                        val launchedFromAssignPatients = fragment.launchedFromAssignPatients
                        val launchedFromAddEditMembers = fragment.launchedFromAddEditMembers
                        val launchedFromShareFiles = fragment.launchedFromShareFiles
                        val launchedFromPagers = fragment.launchedFromPagers
                        val launchedFromPagersOutbound = fragment.launchedFromPagersOutbound
                        val isAskAdviceEnabled = fragment.isAskAdviceEnabled
                        val isForumsEnabled = fragment.isForumsEnabled

                        // The label is reset first so that a label from an earlier search does not
                        // survive. Only the main, direct, advice and forum branches set a new
                        // label, and SearchFragment checks it before logging a result press.
                        searchResultsViewModel.query = ""
                        // The first true flag wins, in this order. For example, with both
                        // launchedFromMainSearch and launchedFromPagers set, only the main search
                        // runs. With no flag set, no use case runs, but the observers below are
                        // still attached again.
                        when {
                            launchedFromMainSearch -> {
                                // Each branch stores its request in the use case's extra before
                                // calling that use case's getter. The second request argument is
                                // false in every branch.
                                searchResultsViewModel.mainSearchResultUseCase.extra =
                                    MainSearchResultUseCase.Request(
                                        query,
                                        false,
                                        isAskAdviceEnabled,
                                        isForumsEnabled
                                    )
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.mainSearchResultUseCase.getMainSearchResults()
                                )
                                searchResultsViewModel.query = "search_bar"
                            }
                            launchedFromChatListTeam -> {
                                searchResultsViewModel.teamSearchResultUseCase.extra =
                                    TeamSearchResultUseCase.Request(query, false)
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.teamSearchResultUseCase.getTeamSearchResults()
                                )
                            }
                            launchedFromChatListDirect -> {
                                searchResultsViewModel.directMessageSearchResultUseCase.extra =
                                    DirectMessageSearchResultUseCase.Request(query, false)
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.directMessageSearchResultUseCase
                                        .getDirectMessageSearchResults()
                                )
                                searchResultsViewModel.query = "direct_messages"
                            }
                            launchedFromChatListAdvice -> {
                                // The advice request also carries the hospital id, read from local
                                // preferences again on every query change.
                                searchResultsViewModel.adviceMessageSearchResultUseCase.extra =
                                    AdviceMessageSearchResultUseCase.Request(
                                        query,
                                        false,
                                        searchResultsViewModel.localPreferences.getHospitalId()
                                    )
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.adviceMessageSearchResultUseCase
                                        .getAdviceMessageSearchResults()
                                )
                                searchResultsViewModel.query = "ask_advice"
                            }
                            launchedFromChatListForums -> {
                                searchResultsViewModel.forumSearchResultUseCase.extra =
                                    ForumSearchResultUseCase.Request(query, false)
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.forumSearchResultUseCase.getForumSearchResults()
                                )
                                searchResultsViewModel.query = "forums"
                            }
                            launchedFromSendToChats -> {
                                searchResultsViewModel.gallerySendToSearchResultUseCase.extra =
                                    GallerySendToSearchResultUseCase.Request(
                                        query,
                                        false,
                                        isAskAdviceEnabled,
                                        isForumsEnabled
                                    )
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.gallerySendToSearchResultUseCase
                                        .getGallerySendToSearchResults()
                                )
                            }
                            launchedFromAssignPatients -> {
                                searchResultsViewModel.assignPatientsSearchResultUseCase.extra =
                                    AssignPatientsSearchResultUseCase.Request(query, false)
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.assignPatientsSearchResultUseCase
                                        .getAssignPatientsSearchResults()
                                )
                            }
                            launchedFromAddEditMembers -> {
                                searchResultsViewModel.addEditMembersSearchResultUseCase.extra =
                                    AddEditMembersSearchResultUseCase.Request(query, false)
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.addEditMembersSearchResultUseCase
                                        .getAddEditMembersSearchResults()
                                )
                            }
                            // Inbound and outbound pager launches share one use case, and the
                            // outbound flag goes into the request. For example, launchedFromPagers
                            // alone sends false.
                            launchedFromPagers || launchedFromPagersOutbound -> {
                                searchResultsViewModel.pagerSearchResultUseCase.extra =
                                    PagerSearchResultUseCase.Request(
                                        query,
                                        false,
                                        launchedFromPagersOutbound
                                    )
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.pagerSearchResultUseCase.getPagerSearchResults()
                                )
                            }
                            launchedFromShareFiles -> {
                                searchResultsViewModel.shareFileSearchResultUseCase.extra =
                                    ShareFileSearchResultUseCase.Request(
                                        query,
                                        false,
                                        isAskAdviceEnabled,
                                        isForumsEnabled
                                    )
                                searchResultsViewModel.onSearchResult(
                                    searchResultsViewModel.shareFileSearchResultUseCase.getShareFileSearchResults()
                                )
                            }
                        }
                        // Removing this owner's observers first keeps one observer per stream.
                        // Without it, every query change would add another pair, and each page
                        // would be handled several times.
                        searchResultsViewModel.searchResults.removeObservers(fragment.viewLifecycleOwner)
                        searchResultsViewModel.networkState.removeObservers(fragment.viewLifecycleOwner)
                        searchResultsViewModel.searchResults.observe(
                            fragment.viewLifecycleOwner,
                            SearchObserver(this.fragment, 1)
                        )
                        searchResultsViewModel.networkState.observe(
                            fragment.viewLifecycleOwner,
                            SearchObserver(this.fragment, 2)
                        )
                    }
                }
            }
            1 -> {
                // The cast is non-nullable, so a null emission throws. An empty PagedList is
                // handled below.
                val pagedList = value as PagedList<*>
                (fragment.searchFragmentsCallbacks as SearchActivity).updateClearButton()
                when {
                    // An empty list only swaps visibility and is not submitted, so the adapter
                    // keeps its previous items behind the hidden list.
                    pagedList.isEmpty() -> {
                        fragment.viewBinding.recyclerView.visibility = View.GONE
                        fragment.viewBinding.noResultsFound.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.viewBinding.recyclerView.visibility = View.VISIBLE
                        fragment.viewBinding.noResultsFound.visibility = View.GONE
                        (fragment.resultsAdapter)?.submitList(pagedList)
                    }
                }
            }
            else -> {
                // A null state is passed to the adapter unchanged. If no adapter exists yet, the
                // ?. call skips it.
                val state = value as NetworkState?
                (fragment.resultsAdapter)?.setNetworkState(state)
            }
        }
    }
}
