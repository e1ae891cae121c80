/*
 * Opens the search screen in its different modes over a signed-in app, a shared chat server and a
 * shared stub backend, and checks what each kind of result starts when tapped. Tests create their
 * data through the backend's HTTP API under nanoTime-suffixed names, then build SearchActivity
 * from an intent that a launcher records. search types the query, waits for the screen's debounce
 * to pass it on, selects a tab and polls that tab's SearchFragment. found and row pick a result
 * out of the fragment's adapter and lay the list out so the result's row can be clicked.
 * Robolectric only records started activities, so each test reads the next started intent and
 * builds any following screen from it itself.
 */
package com.ixtalia.search.view

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cards2.CardsListTest.Companion.find
import app.cards2.CardsListTest.Companion.waitFor
import app.compose.content.RecentsFragment
import app.compose.content.SearchFragment
import app.connection2.ChatServer
import app.util4.AppHelpers
import app.util4.SearchLauncher
import app.util4.AppHelpers.Companion.startSearchActivity
import com.ixtalia.domain.common.PrivateConversation
import com.ixtalia.pagers.view.PagerInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.model.SearchResultPagerUIM
import search.model.SearchResultTeamUIM
import search.model.SearchResultUIM
import search.model.SearchResultUserUIM
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity
import uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.publicteamdetails.PublicTeamDetailsActivity

/** The search screen, signed in, against the stub backend: what each kind of result opens. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    companion object {
        /**
         * lateinit var because the unreachable-server test stops this backend and starts a new
         * one.
         */
        lateinit var backend: StubBackend

        @JvmStatic @BeforeClass
        fun start() {
            ChatServer.start()
            backend = StubBackend.start(0)
            // freshUserIds is given the running backend, so it has to follow start.
            ChatServer.freshUserIds(backend)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stop() = backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every test shares the one backend, so the suffix keeps this test's names and emails apart
     * from earlier ones.
     */
    private fun unique(name: String) = "$name${System.nanoTime()}"

    /**
     * Only the email gets the suffix, so several users can share a first name; tests therefore
     * search by name and pick the result by id.
     */
    private fun signUp(name: String) = SignedInApp.signUp(backend, "${unique(name)}@example.org", name)

    /** The search screen as the chats search bar opens it (main search). */
    private fun openMainSearch(advice: Boolean = false, forums: Boolean = false): SearchActivity {
        // A plain Activity hosts the launch, and its shadow records the intent the extension
        // function starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.startSearchActivity(launchedFromMainSearch = true, isAskAdviceEnabled = advice, isForumsEnabled = forums)
        return open(shadowOf(host).nextStartedActivity)
    }

    /**
     * setup runs create, start and resume, and visible attaches the window, so isShown and layout
     * behave as on screen.
     */
    private fun open(intent: Intent): SearchActivity =
        Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()

    /**
     * Types the query, waits for the screen's debounce to hand it on, picks the tab and waits
     * until its results pass the test.
     */
    private fun search(activity: SearchActivity, query: String, tab: Int, done: (SearchFragment) -> Boolean): SearchFragment {
        activity.viewBinding.editText.setText(query)
        // The view model's pagerState takes the typed query only after the screen's debounce, so
        // the tab is picked only once the new query has been handed on.
        waitFor("the query '$query'") { activity.viewModel.pagerState.value == query }
        // Tests pass tab 1 for main-search results and tab 0 for the pager and list searches.
        activity.viewBinding.tabLayout.getTabAt(tab)?.select()
        // single() also asserts that exactly one SearchFragment is attached at this point.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // isResumed is required as well, so a match in a fragment that is not yet resumed does not
        // end the wait.
        waitFor("the results of '$query'") { fragment.isResumed && done(fragment) }
        return fragment
    }

    /**
     * currentList is null before the adapter has data, and null entries are dropped, so callers
     * always get a plain list of results.
     */
    private fun results(fragment: SearchFragment): List<SearchResultUIM> = fragment.resultsAdapter?.currentList.orEmpty().filterNotNull()

    /**
     * A match only counts while the RecyclerView is VISIBLE, because the no-results case shows an
     * empty-state view and hides the list.
     */
    private fun found(test: (SearchResultUIM) -> Boolean): (SearchFragment) -> Boolean = { fragment ->
        fragment.viewBinding.recyclerView.visibility == View.VISIBLE && results(fragment).any(test)
    }

    /** The row of the first result that passes the test, laid out. */
    private fun row(fragment: SearchFragment, test: (SearchResultUIM) -> Boolean): RecyclerView.ViewHolder {
        // indexOfFirst gives -1 when nothing matches, and then no holder is found.
        val position = results(fragment).indexOfFirst(test)
        val list = fragment.viewBinding.recyclerView
        // The list is measured and laid out at a fixed 1080 by 4000 px so its rows are bound
        // before a holder is looked up; a row beyond that height gives null and the !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun mainSearchFindsAPersonWhoseRowOpensADirectChat() {
        val other = signUp("Zebedee")
        // The searcher signs up last, after the person being looked for.
        signUp("Ann")
        val activity = openMainSearch()

        val person: (SearchResultUIM) -> Boolean = { it is SearchResultUserUIM && it.id == other.userId }
        val fragment = search(activity, "Zebedee", 1, found(person))
        row(fragment, person).itemView.performClick()

        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatDirectActivity::class.java.name, chat.component!!.className)
        // The chat is started for the other user's id; -1 is only the default used if the extra is
        // missing.
        assertEquals(other.userId, chat.getLongExtra("RECIPIENT_ID", -1))
        // The clear button shows because the query is not empty, unlike in the empty-query test.
        assertEquals(View.VISIBLE, activity.viewBinding.clear.visibility)
    }

    @Test
    fun anAdviceTeamTheUserIsNotInOpensItsPublicDetails() {
        val owner = signUp("Olga")
        // Created with public data enabled at hospital 1; the searcher is not a member.
        val team = owner.backend.post(owner.accessToken, "api/v4/teams",
            """{"name":"${unique("Cardio")} advice","public_data":{"enabled":true,"hospital_id":1}}""")
        signUp("Ann")
        val activity = openMainSearch(advice = true)

        val result: (SearchResultUIM) -> Boolean = { it is SearchResultTeamUIM && it.id == team.getLong("id") }
        val fragment = search(activity, team.getString("name"), 1, found(result))
        row(fragment, result).itemView.performClick()

        val details = shadowOf(activity).nextStartedActivity
        // A team the user does not belong to opens its public details by team id rather than a
        // chat.
        assertEquals(PublicTeamDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(team.getLong("id"), details.getLongExtra("EXTRA_TEAM_ID", -1))
    }

    @Test
    fun aForumTheUserIsNotInOpensReadOnlyAndJoinForumJoinsIt() {
        val owner = signUp("Olga")
        // Two discoverable, auto-accepting forums; the loop opens a new search screen for each
        // one.
        val forums = List(2) { owner.backend.post(owner.accessToken, "api/v4/teams",
            """{"name":"${unique("Knitting")} forum","discoverable":true,"auto_accept":true}""") }
        val user = signUp("Ann")

        for (forum in forums) {
            val activity = openMainSearch(forums = true)
            val result: (SearchResultUIM) -> Boolean = { it is SearchResultTeamUIM && it.id == forum.getLong("id") }
            val fragment = search(activity, forum.getString("name"), 1, found(result))
            row(fragment, result).itemView.performClick()

            val edit = shadowOf(activity).nextStartedActivity
            assertEquals(EditForumActivity::class.java.name, edit.component!!.className)
            assertEquals(forum.getLong("id"), edit.getLongExtra("FORUM_ID", -1))
            // READ_ONLY because the user is not yet a member of the forum.
            assertEquals("READ_ONLY", edit.getStringExtra("FORUM_STATE"))

            // the info screen shows Join forum and no other button; Yes in its dialog joins
            val info = Robolectric.buildActivity(EditForumActivity::class.java, edit).setup().visible().get()
            val join = info.findViewById<Button>(R.id.edit_forum_join_button)
            waitFor("the Join forum button") { join.isShown }
            assertEquals("Join forum", join.text.toString())
            // find scans the layout for any other Button that is shown; null means Join forum is
            // the only one.
            assertNull(find(info.dataBinding.root, Button::class.java) { it.isShown && it !== join })
            join.performClick()
            // The join is not made at once: a confirmation dialog has to show first.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            assertTrue(dialog?.isShowing == true)
            dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The info screen finishes once the join is done, and membership is then read back
            // from the owner's side.
            waitFor("the join") { info.isFinishing }
            val members = owner.backend.get(owner.accessToken, "api/v4/teams/${forum.getLong("id")}").getJSONArray("user_ids")
            // user_ids is a JSON array of longs, scanned by index for the joining user.
            assertTrue((0 until members.length()).any { members.getLong(it) == user.userId })
        }
    }

    @Test
    fun aManagerClaimsAPagerAndItsDetailsOpen() {
        val user = signUp("Ann")
        val pager = user.backend.post(user.accessToken, "api/v4/pagers", """{"name":"${unique("Bleep")}","description":"Nights"}""")
        // getStartIntent with true opens the pager search, whose results are on tab 0.
        val activity = open(SearchActivity.getStartIntent(app, true))

        val result: (SearchResultUIM) -> Boolean = { it is SearchResultPagerUIM && it.uuid == pager.getString("uuid") }
        val fragment = search(activity, pager.getString("name"), 0, found(result))
        row(fragment, result).itemView.performClick()
        // Tapping a pager nobody holds asks for confirmation before claiming it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The details screen starts only after the claim completes, so the test waits with peek,
        // which leaves the intent in place to be read next.
        waitFor("the pager's details") { shadowOf(activity).peekNextStartedActivity() != null }
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(PagerInfo::class.java.name, details.component!!.className)
        assertEquals(pager.getString("uuid"), details.getStringExtra("pagerUUID"))
        // After the claim the holder's name is the claiming user's full name.
        assertEquals("Ann Tester", details.getStringExtra("pagerHolderName"))
    }

    @Test
    fun comingBackToSearchWatchesTheSearchFieldOnceAndStillSearches() {
        val other = signUp("Zebedee")
        signUp("Ann")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.startSearchActivity(launchedFromMainSearch = true, isAskAdviceEnabled = false, isForumsEnabled = false)
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
        val activity = screen.get()
        // The number of text watchers on the search field is taken once the screen is up.
        val watchers = shadowOf(activity.viewBinding.editText).watchers.size

        // Two full trips to the background and back; an unchanged count means resuming does not
        // add another watcher each time.
        screen.pause().stop().restart().start().resume()
        screen.pause().stop().restart().start().resume()
        assertEquals(watchers, shadowOf(activity.viewBinding.editText).watchers.size)
        val person: (SearchResultUIM) -> Boolean = { it is SearchResultUserUIM && it.id == other.userId }
        // The search still finds the other user after those cycles.
        search(activity, "Zebedee", 1, found(person))
    }

    @Test
    fun aClaimAfterComingBackToSearchOpensThePagerOnce() {
        val user = signUp("Ann")
        val pager = user.backend.post(user.accessToken, "api/v4/pagers", """{"name":"${unique("Bleep")}","description":"Nights"}""")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.getStartIntent(app, true)).setup().visible()
        // One background-and-return cycle happens before the search, so the claim runs on a screen
        // that has already been resumed again.
        screen.pause().stop().restart().start().resume()
        val activity = screen.get()

        val result: (SearchResultUIM) -> Boolean = { it is SearchResultPagerUIM && it.uuid == pager.getString("uuid") }
        row(search(activity, pager.getString("name"), 0, found(result)), result).itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the pager's details") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PagerInfo::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // No second started activity, so the claim opened the details only once.
        assertNull(shadowOf(activity).nextStartedActivity)
        screen.pause().stop().restart().start().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Another cycle plus idling the looper must not open the pager again.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pagingSomeoneListsAPagerAnotherHoldsAndOpensItWithoutAClaim() {
        val holder = signUp("Bob")
        val pager = holder.backend.post(holder.accessToken, "api/v4/pagers", """{"name":"${unique("Bleep")}","description":"Days"}""")
        // Another user holds this pager, so the searcher does not claim it.
        holder.backend.post(holder.accessToken, "api/v4/pagers/${pager.getString("uuid")}/assign", "{}")
        signUp("Ann")
        // Opened with both flags false, the mode this test uses for paging someone.
        val activity = open(SearchActivity.getStartIntent(app, false, false))

        val result: (SearchResultUIM) -> Boolean = { it is SearchResultPagerUIM && it.uuid == pager.getString("uuid") }
        val fragment = search(activity, pager.getString("name"), 0, found(result))
        row(fragment, result).itemView.performClick()

        // The details start at once, with no claim dialog, and the search screen finishes behind
        // them.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(PagerInfo::class.java.name, details.component!!.className)
        assertEquals(pager.getString("uuid"), details.getStringExtra("pagerUUID"))
        assertEquals("Bob Tester", details.getStringExtra("pagerHolderName"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addingMembersHandsTheSelectionBack() {
        val other = signUp("Zebedee")
        signUp("Ann")
        // Launched for editing a group's members, with an empty list of current members.
        val activity = open(AppHelpers.createSearchIntentWithDefaults(app, launchedFromEditMembersInGroup = true, groupMembers = ArrayList<Any>()))

        val person: (SearchResultUIM) -> Boolean = { it is SearchResultUserUIM && it.id == other.userId }
        val fragment = search(activity, "Zebedee", 1, found(person))
        // In this mode the row's add view selects the user instead of opening a chat, and save
        // hands the selection back.
        row(fragment, person).itemView.findViewById<View>(R.id.add).performClick()
        activity.viewBinding.save.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The selection comes back as a serializable list under this extra, and each entry's id is
        // the selected user's id.
        val selection = shadowOf(activity).resultIntent.getSerializableExtra("extraSelectedGroupMemberModels") as List<*>
        assertEquals(listOf(other.userId), selection.map { (it as app.pager2.GroupMemberUiModel).id })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aQueryWithNoMatchShowsNoResults() {
        signUp("Ann")
        val activity = openMainSearch()

        // The nanoTime query matches nobody, so the wait is for the no-results view rather than
        // for a match.
        val fragment = search(activity, "Nobody${System.nanoTime()}", 1) { it.viewBinding.noResultsFound.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, fragment.viewBinding.noResultsFound.visibility)
        // With no results the list itself is GONE.
        assertEquals(View.GONE, fragment.viewBinding.recyclerView.visibility)
    }

    @Test
    fun anAdviceSearchWithTheServerUnreachableLooksInTheTeamCache() {
        signUp("Ann")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The backend is stopped before the search opens, so every request the screen makes fails.
        backend.stop()
        try {
            // Launched as the chat list's advice search, whose results are on tab 0.
            SearchLauncher.start(host, chatListAdvice = true)
            val activity = open(shadowOf(host).nextStartedActivity)
            val fragment = search(activity, "Cardio", 0) { it.viewBinding.noResultsFound.visibility == View.VISIBLE }

            // the search falls back on the team database's cache, which opens with its tables
            val cache = app.getDatabasePath("Team Database")
            // The cache counts as opened once its file exists and sqlite_master lists both the
            // Team and SearchTeam tables; each poll opens a read-only connection, which use then
            // closes.
            waitFor("the team cache") {
                cache.exists() && SQLiteDatabase.openDatabase(cache.path, null, SQLiteDatabase.OPEN_READONLY).use {
                    DatabaseUtils.queryNumEntries(it, "sqlite_master", "name IN ('Team', 'SearchTeam')") == 2L
                }
            }
            // The list stays hidden next to the no-results view.
            assertEquals(View.GONE, fragment.viewBinding.recyclerView.visibility)
        } finally {
            // The new backend may run on a different port, so the chat server's ids and the app's
            // base URL property are pointed at it again for later tests.
            backend = StubBackend.start(0)
            ChatServer.freshUserIds(backend)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }
    }

    @Test
    fun anEmptyQueryListsEveryoneAndHidesTheClearButton() {
        val other = signUp("Zebedee")
        signUp("Ann")
        val activity = openMainSearch()

        // An empty query still returns users, the other user among them.
        search(activity, "", 1, found { it is SearchResultUserUIM && it.id == other.userId })

        // The clear button stays hidden while the field is empty.
        assertEquals(View.GONE, activity.viewBinding.clear.visibility)
    }

    @Test
    fun theRecentsTabFollowsTheQueryAndOpensAPickedChat() {
        signUp("Ann")
        val activity = openMainSearch()
        // The recents tab's fragment is attached along with the screen; single() requires exactly
        // one.
        val recents = activity.supportFragmentManager.fragments.filterIsInstance<RecentsFragment>().single()

        activity.viewBinding.editText.setText("Zeb")
        // Polls until the recents view model's query matches the text typed in the search field.
        waitFor("the recent conversations' query") { recents.viewModelLazy.value.query == "Zeb" }
        // Opens a private conversation directly through the view model, using 42 as both the
        // conversation id and the recipient id.
        recents.viewModelLazy.value.open(PrivateConversation("42", "Zebedee", 42, true))
        // Idling runs whatever open posts to the main thread before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatDirectActivity::class.java.name, chat.component!!.className)
        // The recipient id 42 arrives as a long extra.
        assertEquals(42L, chat.getLongExtra("RECIPIENT_ID", -1))
    }

    @Test
    fun theForumsListSearchOpensAForumTheUserIsIn() {
        val user = signUp("Ann")
        // The user creates the forum, so they are already its member.
        val forum = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"${unique("Chess")} forum","discoverable":true}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Launched as the chat list's forum search.
        SearchLauncher.start(host, chatListForums = true)
        val activity = open(shadowOf(host).nextStartedActivity)

        val result: (SearchResultUIM) -> Boolean = { it is SearchResultTeamUIM && it.id == forum.getLong("id") }
        val fragment = search(activity, forum.getString("name"), 0, found(result))
        row(fragment, result).itemView.performClick()

        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatForumActivity::class.java.name, chat.component!!.className)
        // For a member the row opens the forum's chat, and the search screen finishes.
        assertTrue(activity.isFinishing)
    }
}
