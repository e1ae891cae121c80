/*
 * Drives the app's main, team and pager search use cases through the view model the search screen
 * uses, signed in against one stub backend shared by the class. Each test makes its names unique
 * with nanoTime, sets the request on the use case's extra and reads the Listing it returns. pages
 * observes the listing's paged list and network state forever and polls until a condition on the
 * list holds. The main search is paged past its first page; the team and pager searches are
 * filtered by membership and by holder. A stopped backend must show up as a failed network state,
 * after which the backend is restarted on its old port.
 */
package com.ixtalia.search.domain.usecases

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.cards2.CardsListTest.Companion.waitFor
import app.compose.content.getMainSearchResults
import app.compose.content.getPagerSearchResults
import app.compose.content.getTeamSearchResults
import app.pager2.SearchResultsViewModel
import app.state.RequestState
import bundles.ProviderBundle
import com.ixtalia.search.domain.common.Listing
import com.ixtalia.search.domain.common.NetworkState
import common.AppUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.model.SearchResultPagerUIM
import search.model.SearchResultTeamUIM
import search.model.SearchResultUserUIM
import stubs.backend.StubBackend
import uk.co.lanridor.SignedInApp

/** The search screens' use cases (their Listings: paged results and network state), signed in, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SearchResultUseCasesTest {

    /**
     * lateinit var because the failure test replaces the backend with a new one.
     */
    companion object {
        lateinit var backend: StubBackend

        @JvmStatic @BeforeClass
        fun start() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stop() = backend.stop()
    }

    /**
     * The nanoTime suffix keeps names and emails distinct across tests sharing the backend, so
     * each search only matches its own test's data.
     */
    private fun unique(name: String) = "$name${System.nanoTime()}"

    /** The search results view model as the search screen's fragment gets it. */
    private fun viewModel() = (AppUtils.component.searchStateProvider as ProviderBundle).get() as SearchResultsViewModel

    /** Follows the listing until its pages pass the test, and gives the last list and network state. */
    private fun pages(listing: Listing<*>, done: (PagedList<*>) -> Boolean): Pair<PagedList<*>, NetworkState?> {
        var list: PagedList<*>? = null
        var state: NetworkState? = null
        // Each observer just keeps the latest value; neither is removed, so both stay registered
        // after the call.
        val pagesObserver = Observer<PagedList<*>> { list = it }
        val stateObserver = Observer<NetworkState> { state = it }
        @Suppress("UNCHECKED_CAST")
        (listing.pagedList as androidx.lifecycle.LiveData<PagedList<*>>).observeForever(pagesObserver)
        listing.networkState.observeForever(stateObserver)
        // list?.let(done) == true is false both before any list has arrived and while the
        // condition fails.
        waitFor("the pages") { list?.let(done) == true }
        // state may still be null if no network state has been posted yet.
        return list!! to state
    }

    @Test
    fun mainSearchPagesThroughEveryMatch() {
        val name = unique("Pg")
        // 23 users share the unique first name; each is signed up on its own raw session and its
        // id is kept.
        val others = (1..23).map { backend(it, name) }
        // The searcher signs up last with a different name, so they are not among the matches.
        SignedInApp.signUp(backend, "${unique("ann")}@example.org", "Ann")
        val search = viewModel().mainSearch
        // The request is set on extra before the listing is built from it.
        search.extra = MainSearchResultUseCase.Request(name, false, false, false)

        val listing = search.getMainSearchResults().mainSearchResults
        val (first, _) = pages(listing) { it.size >= 20 }
        // The first load stops at 20 of the 23 matches, so the first page holds exactly 20.
        assertEquals(20, first.size)
        // Asking around index 19, the last loaded item, makes the PagedList load the next page,
        // bringing in the remaining 3 for 23 in all.
        first.loadAround(19)
        val (all, state) = pages(listing) { it.size >= 23 }

        // Ids are compared sorted, since the order of the results is not what this test checks.
        assertEquals(others.sorted(), all.map { (it as SearchResultUserUIM).id }.sorted())
        assertEquals(NetworkState.LOADED, state)
    }

    /**
     * Signs up a user with the given first name on a new raw session and reads their id back from
     * the current-user endpoint; n only makes the email unique.
     */
    private fun backend(n: Int, name: String): Long {
        val session = com.ixtalia.StubBackendSession(backend)
        val token = session.signUp("${unique("u$n")}@example.org", name)
        return session.get(token, "api/v5/users/current").getLong("id")
    }

    @Test
    fun teamSearchListsOnlyTheTeamsTheUserIsIn() {
        val name = unique("Ward")
        val owner = SignedInApp.signUp(backend, "${unique("olga")}@example.org", "Olga")
        // The owner's own team matches the name but does not include the user.
        owner.backend.post(owner.accessToken, "api/v4/teams", """{"name":"$name other"}""")
        val user = SignedInApp.signUp(backend, "${unique("ann")}@example.org", "Ann")
        // The user's team also lists the owner, so it ends up with two members: its creator and
        // the owner.
        val mine = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"$name mine","user_ids":[${owner.userId}]}""")
        val search = viewModel().teamSearch
        search.extra = TeamSearchResultUseCase.Request(name, false)

        // isNotEmpty waits only for the first load.
        val (teams, _) = pages(search.getTeamSearchResults().teamSearchResults) { it.isNotEmpty() }

        val team = teams.single() as SearchResultTeamUIM
        assertEquals(mine.getLong("id"), team.id)
        assertEquals(2, team.membersCount)
        assertEquals(listOf(user.userId, owner.userId).sorted(), team.userIds.sorted())
        assertEquals(false, team.isAskAdvice)
    }

    @Test
    fun pagerSearchListsThePagersNobodyHolds() {
        val user = SignedInApp.signUp(backend, "${unique("ann")}@example.org", "Ann")
        val name = unique("Bleep")
        val free = user.backend.post(user.accessToken, "api/v4/pagers", """{"name":"$name free","description":"Nights"}""")
        val held = user.backend.post(user.accessToken, "api/v4/pagers", """{"name":"$name held"}""")
        // Assigning the second pager gives it a holder, so of the two matching pagers only the
        // first stays free.
        user.backend.post(user.accessToken, "api/v4/pagers/${held.getString("uuid")}/assign", "{}")
        val search = viewModel().pagerSearch
        search.extra = PagerSearchResultUseCase.Request(name, false, false)

        val (pagers, _) = pages(search.getPagerSearchResults().pagerSearchResults) { it.isNotEmpty() }

        val pager = pagers.single() as SearchResultPagerUIM
        // The free pager has no holder, so its assignee comes through empty.
        assertEquals(listOf("$name free", free.getString("uuid"), "", "Nights"), listOf(pager.name, pager.uuid, pager.assignee, pager.description))
    }

    @Test
    fun aSearchTheBackendCannotAnswerReportsAFailure() {
        SignedInApp.signUp(backend, "${unique("ann")}@example.org", "Ann")
        val search = viewModel().mainSearch
        search.extra = MainSearchResultUseCase.Request("Ann", false, false, false)
        // The listing is built while the backend is still up, and its port is saved before the
        // backend stops.
        val listing = search.getMainSearchResults().mainSearchResults
        val port = java.net.URI(backend.baseUrl()).port
        backend.stop()
        try {
            var state: NetworkState? = null
            listing.networkState.observeForever { state = it }
            // The paged list gets an observer too, since LiveData only becomes active once
            // something observes it.
            listing.pagedList.observeForever { }
            waitFor("a failed state") { state?.status == RequestState.FAILED }
        } finally {
            // Restarted on the same port because the base URL property set in start still points
            // there, and later tests in the class rely on it.
            backend = StubBackend.start(port)
        }
    }
}
