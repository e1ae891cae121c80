/*
 * Turns the Success result of one of ten search use cases into a Listing and publishes it through
 * listingLiveData. onSearchResult picks the Listing field by the result's runtime type and hands
 * it to postListing. The derived listingItems and listingCount then switch over to the new
 * Listing's paged list and network state. Results that match none of the types leave the current
 * Listing, and so the current items, unchanged.
 */
package app.pager2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.analytics.AnalyticsEvents
import app.search.SearchUseCase
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.search.domain.common.Listing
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

/**
 * Holds ten SearchUseCase instances, analytics and user preferences as public properties. The
 * methods shown here read none of them.
 */
class SearchResultsViewModel(
    val mainSearch: SearchUseCase,
    val teamSearch: SearchUseCase,
    val directMessageSearch: SearchUseCase,
    val adviceMessageSearch: SearchUseCase,
    val forumSearch: SearchUseCase,
    val gallerySendToSearch: SearchUseCase,
    val assignPatientsSearch: SearchUseCase,
    val addEditMembersSearch: SearchUseCase,
    val shareFileSearch: SearchUseCase,
    val pagerSearch: SearchUseCase,
    val analytics: AnalyticsEvents,
    val localPreferences: UserPreferences,
): ViewModel() {

    val listingLiveData = MutableLiveData<Listing<*>?>()
    /**
     * Items follow the posted Listing's paged list and count its network state; a null Listing
     * stops both. They emit nothing before the first post, because listingLiveData starts without
     * a value.
     */
    val listingItems = listingLiveData.switchMap { listing -> listing?.pagedList }
    val listingCount = listingLiveData.switchMap { listing -> listing?.networkState }
    /**
     * Starts empty and is freely writable from outside. Nothing in this class reads it.
     */
    var query: String = ""

    /**
     * result is typed Any?, so it is checked against each Success type in turn, and the first
     * match wins. For example, a TeamSearchResultUseCase.Result.Success posts its
     * teamSearchResults. Null, failure results or any other value match no branch and post
     * nothing.
     */
    fun onSearchResult(result: Any?) {
        when (result) {
            is MainSearchResultUseCase.Result.Success -> {
                postListing(result.mainSearchResults)
            }
            is TeamSearchResultUseCase.Result.Success -> {
                postListing(result.teamSearchResults)
            }
            is DirectMessageSearchResultUseCase.Result.Success -> {
                postListing(result.directMessageSearchResults)
            }
            is AdviceMessageSearchResultUseCase.Result.Success -> {
                postListing(result.adviceMessageSearchResults)
            }
            is GallerySendToSearchResultUseCase.Result.Success -> {
                postListing(result.gallerySendToSearchResults)
            }
            is AssignPatientsSearchResultUseCase.Result.Success -> {
                postListing(result.assignPatientsSearchResults)
            }
            is ForumSearchResultUseCase.Result.Success -> {
                postListing(result.forumSearchResults)
            }
            is AddEditMembersSearchResultUseCase.Result.Success -> {
                postListing(result.addEditMembersSearchResults)
            }
            is ShareFileSearchResultUseCase.Result.Success -> {
                postListing(result.shareFileSearchResult)
            }
            is PagerSearchResultUseCase.Result.Success -> {
                postListing(result.pagerSearchResults)
            }
        }
    }

    /**
     * postValue hands the value to the main thread later, so it can be called from any thread. If
     * several posts happen before that, observers see only the last one.
     */
    fun postListing(listing: Listing<*>) {
        listingLiveData.postValue(listing)
    }
}
