/*
 * A single observer class serves three LiveData streams, chosen by kind. Kind 0 takes the query
 * string from pagerState and runs the use case that matches the fragment's first set launch flag.
 * It then subscribes new kind 1 and kind 2 instances to the view model's listingItems and
 * listingCount. Kind 1 takes the paged results and switches between the list and the no-results
 * view, and any other kind passes a NetworkState to the adapter. The kind 1 and 2 observers exist
 * only after kind 0 has handled a non-null query.
 */
package app.compose.content

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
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

internal class SearchObserver2(private val fragment: SearchFragment2, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (value as String?)?.let { query ->
                    val viewModel = fragment.viewModelLazy.value
                    val askAdviceEnabled = fragment.isAskAdviceEnabled
                    val forumsEnabled = fragment.isForumsEnabled
                    // All use cases are read up front, but only the one in the chosen branch gets
                    // a request.
                    val mainSearch = viewModel.mainSearch
                    val teamSearch = viewModel.teamSearch
                    val directMessageSearch = viewModel.directMessageSearch
                    val adviceMessageSearch = viewModel.adviceMessageSearch
                    val forumSearch = viewModel.forumSearch
                    val gallerySendToSearch = viewModel.gallerySendToSearch
                    val assignPatientsSearch = viewModel.assignPatientsSearch
                    val addEditMembersSearch = viewModel.addEditMembersSearch
                    val shareFileSearch = viewModel.shareFileSearch
                    val pagerSearch = viewModel.pagerSearch
                    // The label is reset on every query, and only the main, direct and advice
                    // branches set a new one. In every other branch it stays empty, so
                    // SearchFragment2 logs no analytics.
                    viewModel.query = ""
                    // The first true flag wins. With both launchedFromMainSearch and
                    // launchedFromEditMembers set, only the main search runs, and with no flag set
                    // no search is started.
                    if (fragment.launchedFromMainSearch) {
                        mainSearch.extra = MainSearchResultUseCase.Request(query, true, askAdviceEnabled, forumsEnabled)
                        viewModel.onSearchResult(mainSearch.createMainResult())
                        viewModel.query = "search_bar"
                    } else if (fragment.launchedFromChatListTeam) {
                        teamSearch.extra = TeamSearchResultUseCase.Request(query, true)
                        viewModel.onSearchResult(teamSearch.createTeamResult())
                    } else if (fragment.launchedFromChatListDirect) {
                        directMessageSearch.extra = DirectMessageSearchResultUseCase.Request(query, true)
                        viewModel.onSearchResult(directMessageSearch.createDirectMessageResult())
                        viewModel.query = "direct_messages"
                    } else if (fragment.launchedFromChatListAdvice) {
                        // Only the advice search request also carries the hospital id from local
                        // preferences.
                        adviceMessageSearch.extra = AdviceMessageSearchResultUseCase.Request(query, true, viewModel.localPreferences.hospitalId)
                        viewModel.onSearchResult(adviceMessageSearch.createAdviceMessageResult())
                        viewModel.query = "ask_advice"
                    } else if (fragment.launchedFromChatListForums) {
                        forumSearch.extra = ForumSearchResultUseCase.Request(query, true)
                        viewModel.onSearchResult(forumSearch.createForumResult())
                    } else if (fragment.launchedFromSendToChats) {
                        gallerySendToSearch.extra = GallerySendToSearchResultUseCase.Request(query, true, askAdviceEnabled, forumsEnabled)
                        viewModel.onSearchResult(gallerySendToSearch.createGallerySendToResult())
                    } else if (fragment.launchedFromAssignPatients) {
                        assignPatientsSearch.extra = AssignPatientsSearchResultUseCase.Request(query, true)
                        viewModel.onSearchResult(assignPatientsSearch.createAssignPatientsResult())
                    } else if (fragment.launchedFromEditMembers) {
                        addEditMembersSearch.extra = AddEditMembersSearchResultUseCase.Request(query, true)
                        viewModel.onSearchResult(addEditMembersSearch.createAddEditMembersResult())
                    } else {
                        // Either pager flag selects the pager search, and the outbound flag is
                        // passed into the request.
                        if (fragment.launchedFromPagers || fragment.launchedFromPagersOutbound) {
                            pagerSearch.extra = PagerSearchResultUseCase.Request(query, true, fragment.launchedFromPagersOutbound)
                            viewModel.onSearchResult(pagerSearch.createPagerResult())
                        } else {
                            if (fragment.launchedFromShareFiles) {
                                shareFileSearch.extra = ShareFileSearchResultUseCase.Request(query, true, askAdviceEnabled, forumsEnabled)
                                viewModel.onSearchResult(shareFileSearch.createShareFileResult())
                            }
                        }
                    }
                    // Old observers are removed first, so each new query leaves exactly one
                    // results observer and one count observer.
                    viewModel.listingItems.removeObservers(fragment.viewLifecycleOwner)
                    viewModel.listingCount.removeObservers(fragment.viewLifecycleOwner)
                    viewModel.listingItems.observe(fragment.viewLifecycleOwner, SearchObserver2(fragment, 1))
                    viewModel.listingCount.observe(fragment.viewLifecycleOwner, SearchObserver2(fragment, 2))
                }
            }

            1 -> {
                // The value must be a PagedList, so a null or different value makes this cast
                // throw.
                val pagedList = value as PagedList<*>
                (fragment.searchFragmentsCallbacks as SearchActivity).updateClearButton()
                fragment.resultsAdapter?.notifyDataSetChanged()
                // An empty result shows the no-results view and submits nothing, so the adapter
                // keeps its previous list while it is hidden.
                if (pagedList.isEmpty()) {
                    fragment.viewBinding.recyclerView.visibility = View.GONE
                    fragment.viewBinding.noResultsFound.visibility = View.VISIBLE
                } else {
                    fragment.viewBinding.recyclerView.visibility = View.VISIBLE
                    fragment.viewBinding.noResultsFound.visibility = View.GONE
                    fragment.resultsAdapter?.submitList(pagedList)
                }
            }

            else -> {
                // The adapter is null before the first onResume, and in that case the state is
                // dropped.
                val networkState = value as NetworkState
                fragment.resultsAdapter?.setNetworkState(networkState)
            }
        }
    }
}
