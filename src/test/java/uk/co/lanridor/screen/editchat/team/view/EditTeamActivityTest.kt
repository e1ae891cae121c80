/*
 * Robolectric tests that drive the team and forum edit screens against a stub backend and chat
 * server started once for the whole class, then read the saved result back through the backend's
 * REST API. Each test signs up its own users with random or time-based emails, so tests sharing
 * the one backend don't see each other's teams. Helpers open an edit screen for an id, poll a
 * condition while idling the main looper, and fetch a user's teams and forums by name. Tests that
 * open settings from a chat hand the edit screen's result back to that chat by hand. Tests that
 * change remote config defaults idle the looper so the defaults apply before a screen is built.
 */
package uk.co.lanridor.screen.editchat.team.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.connection2.ChatServer
import app.pager2.GroupMemberUiModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixtalia.StubBackendSession
import com.ixtalia.domain.common.TeamTokenDM
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.states.DataViewState
import uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import java.util.UUID
import com.ixtalia.search.view.SearchActivity
import app.compose.content.SearchFragment
import search.model.SearchResultUserUIM
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jxmpp.jid.impl.JidCreate
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Creating and editing a team or forum, saved to the backend; the team or forum chat that opened the
 * settings follows the edit.
 */
@RunWith(RobolectricTestRunner::class)
class EditTeamActivityTest {

    /**
     * Holds the one backend that every test in the class shares.
     */
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            // freshUserIds takes the backend, so the backend has to be started before that call.
            ChatServer.start()
            // The URL is read back from baseUrl() below rather than built from the 0 passed here.
            backend = StubBackend.start(0)
            ChatServer.freshUserIds(backend)
            // Set once, before any test builds a screen, so it is already in place when the app
            // reads it.
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        /**
         * Runs once after the last test and stops only the backend.
         */
        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private fun signedIn(name: String): SignedInApp {
        // The random UUID keeps each email unique on the shared backend, while the name itself
        // stays readable as the display name.
        return SignedInApp.signUp(backend, "$name-${UUID.randomUUID()}@example.com", name)
    }

    /**
     * Polls for up to 20 s. On each pass it first checks the condition, then idles the main looper
     * so posted UI work runs, then sleeps 100 ms so background calls can finish. A condition that
     * is already true returns at once without idling. A timeout throws IllegalStateException with
     * "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /** The user's teams and forums on the backend, by name. */
    private fun teamsOf(user: SignedInApp): Map<String, JSONObject> {
        // One call returns both lists. associateBy keeps the last entry for a repeated name, so a
        // forum overrides a team with the same name.
        val all = user.backend.get(user.accessToken, "api/v4/teams-with-advices-conversations")
        return listOf("teams", "forums").flatMap { kind ->
            val list = all.getJSONArray(kind)
            (0 until list.length()).map { list.getJSONObject(it) }
        }.associateBy { it.getString("name") }
    }

    /**
     * setup() takes the activity through create, start and resume. The create tests pass -1L as
     * TEAM_ID and the others pass a backend id.
     */
    private fun editTeam(teamId: Long) = Robolectric.buildActivity(EditTeamActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditTeamActivity::class.java).putExtra("TEAM_ID", teamId)).setup()

    @Test
    fun createsATeamThenRenamesIt() {
        val user = signedIn("Ann")
        val create = editTeam(-1L).get()
        create.dataBinding.nameEditText.setText("Ward 7")
        // Saving runs asynchronously, so the test polls for the activity to finish as its sign of
        // success.
        shadowOf(create).clickMenuItem(R.id.save)
        waitFor { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        val team = teamsOf(user).getValue("Ward 7")
        // optString yields an empty string when mim_id is missing, so this fails unless the
        // backend gave the new team one.
        assertTrue(team.optString("mim_id").isNotEmpty())

        val edit = editTeam(team.getLong("id")).get()
        val name = edit.dataBinding.nameEditText
        // Waits for the loaded name so the rename is typed into the screen after its load, not
        // racing it.
        waitFor { name.text.toString() == "Ward 7" }
        name.setText("Ward 8")
        shadowOf(edit).clickMenuItem(R.id.save)
        waitFor { edit.isFinishing }
        // Read back by id, so the check is that the same team was renamed.
        assertEquals("Ward 8", user.backend.get(user.accessToken, "api/v4/teams/${team.getLong("id")}").getString("name"))
    }

    @Test
    fun leavingATeamTakesTheUserOffIt() {
        val user = signedIn("Lee")
        val session = StubBackendSession(backend)
        // Kay signs up through a separate session, so she exists on the backend without being the
        // app's signed-in user.
        val kayId = session.get(session.signUp("Kay-${UUID.randomUUID()}@example.com", "Kay"), "api/v5/users/current").getLong("id")
        // inviting to teams is off for this user: no share-link button
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("invite_to_team_filter" to "none"))
        // Applies the remote config default before the screen is built.
        shadowOf(Looper.getMainLooper()).idle()
        // The team is created straight through the API with both users as members.
        val team = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"Ward 9","user_ids":[${user.userId},$kayId]}""")
        val edit = editTeam(team.getLong("id")).get()
        waitFor { edit.dataBinding.nameEditText.text.toString() == "Ward 9" }
        assertEquals(View.GONE, edit.dataBinding.shareTeamLinkButton.visibility)
        edit.dataBinding.leaveTeamButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { edit.isFinishing }
        // Polls the backend because leaving may complete after the screen finishes. The list
        // compare expects Kay as the only member left.
        waitFor {
            val members = user.backend.get(user.accessToken, "api/v4/teams/${team.getLong("id")}").getJSONArray("user_ids")
            (0 until members.length()).map { members.getLong(it) } == listOf(kayId)
        }
    }

    @Test
    fun aNewTeamNeedsAName() {
        val user = signedIn("Bea")
        val create = editTeam(-1L).get()
        // A name of spaces only counts as no name.
        create.dataBinding.nameEditText.setText("  ")
        shadowOf(create).clickMenuItem(R.id.save)
        // A single idle with no waitFor: nothing is expected to run, so the screen must still be
        // open and no team may exist.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(create.isFinishing)
        // The user is freshly signed up, so any team at all would have come from this save.
        assertTrue(teamsOf(user).isEmpty())
    }

    @Test
    fun aTeamOfOthersIsShownReadOnly() {
        // Jo is the signed-in app user but is not a member of Kim's team.
        signedIn("Jo")
        val session = StubBackendSession(backend)
        val owner = session.signUp("Kim-${UUID.randomUUID()}@example.com", "Kim")
        val ownerId = session.get(owner, "api/v5/users/current").getLong("id")
        val team = session.post(owner, "api/v4/teams", """{"name":"Ward 10","user_ids":[$ownerId]}""")
        val view = editTeam(team.getLong("id")).get()
        waitFor { view.dataBinding.nameEditText.text.toString() == "Ward 10" }
        assertFalse(view.dataBinding.nameEditText.isEnabled)
        assertFalse(view.isSaveVisible)
        assertEquals(View.GONE, view.dataBinding.addMembersButton.visibility)
    }

    @Test
    fun createsAForum() {
        val user = signedIn("Cy")
        // FORUM_ID -1 together with FORUM_STATE CREATE opens the screen for a new forum.
        val forum = Robolectric.buildActivity(EditForumActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditForumActivity::class.java)
                .putExtra("FORUM_ID", -1L).putExtra("FORUM_STATE", "CREATE")).setup().get()
        forum.dataBinding.forumName.setText("Night shift")
        forum.dataBinding.description.setText("handover")
        shadowOf(forum).clickMenuItem(R.id.save)
        waitFor { forum.isFinishing }
        val saved = teamsOf(user).getValue("Night shift")
        // The description field is saved under public_data as tips.
        assertEquals("handover", saved.getJSONObject("public_data").getString("tips"))
        // the new forum's chat opens
        val chat = shadowOf(forum).nextStartedActivity
        assertEquals(ChatForumActivity::class.java.name, chat.component!!.className)
        // The chat is opened for the conversation whose id is the forum's mim_id.
        assertEquals(saved.getString("mim_id"), chat.getStringExtra("CONVERSATION_ID"))
    }

    @Test
    fun editsTheForumFromItsChatAndTheChatFollows() {
        val me = ChatServer.signedInChat(backend, "Gus")
        // Posted to the same teams endpoint. The discoverable and auto_accept flags are what these
        // tests add when they make a forum.
        val forum = me.backend.post(me.accessToken, "api/v4/teams",
            """{"name":"Late shift","user_ids":[${me.userId}],"discoverable":true,"auto_accept":true}""")
        val chat = Robolectric.buildActivity(ChatForumActivity::class.java, ChatForumActivity.newIntent(
            RuntimeEnvironment.getApplication(), forum.getLong("id"), forum.getString("mim_id"), "Late shift", longArrayOf(me.userId)
        )).setup().get()

        chat.findViewById<View>(R.id.custom_toolbar_title_container).performClick()
        // Robolectric records started activities without launching them, so the test builds the
        // settings screen from the recorded intent.
        val settings = shadowOf(chat).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditForumActivity::class.java, settings.intent).setup().get()
        waitFor { edit.dataBinding.forumName.text.toString() == "Late shift" }
        edit.dataBinding.forumName.setText("Early shift")
        // Checking the switch is what the backend later stores as MUTED.
        edit.dataBinding.settings.notificationSwitch.isChecked = true
        shadowOf(edit).clickMenuItem(R.id.save)
        waitFor { edit.isFinishing }

        val saved = me.backend.get(me.accessToken, "api/v4/teams/${forum.getLong("id")}")
        assertEquals("Early shift", saved.getString("name"))
        assertEquals("MUTED", saved.getJSONObject("user_preferences").getString("conversation_notifications"))
        // The result is delivered to the chat by hand, using the same intent the chat started
        // with.
        shadowOf(chat).receiveResult(settings.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("Early shift", chat.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())
    }

    @Test
    fun aForumUpdateTheBackendRefusesIsReported() {
        val user = signedIn("Rex")
        // forum edits go through the team use cases
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("can_edit" to true))
        shadowOf(Looper.getMainLooper()).idle()
        // a forum of no hospital: the backend answers its update (hospital_id 0) with Not Found
        val forum = user.backend.post(user.accessToken, "api/v4/teams",
            """{"name":"Night desk","user_ids":[${user.userId}],"discoverable":true,"auto_accept":true}""")
        // FORUM_STATE WRITE opens an existing forum for editing.
        val edit = Robolectric.buildActivity(EditForumActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditForumActivity::class.java)
            .putExtra("FORUM_ID", forum.getLong("id")).putExtra("FORUM_STATE", "WRITE")).setup().get()
        waitFor { edit.dataBinding.forumName.text.toString() == "Night desk" }
        edit.dataBinding.forumName.setText("Day desk")
        shadowOf(edit).clickMenuItem(R.id.save)
        // A lambda, so the snackbar is looked up again on every poll until it appears.
        val message = { edit.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        waitFor { message() != null }
        // The snackbar shows the HTTP status line of the refused update.
        assertEquals("HTTP 404 Not Found", message().text.toString())
        // A refused save keeps the screen open.
        assertFalse(edit.isFinishing)
        // Puts can_edit back to false for the tests that follow.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("can_edit" to false))
    }

    @Test
    fun aMemberAddedOnTheForumsEditScreenJoinsTheForum() {
        val user = signedIn("Uma")
        val session = StubBackendSession(backend)
        val vicId = session.get(session.signUp("Vic-${UUID.randomUUID()}@example.com", "Vic"), "api/v5/users/current").getLong("id")
        // forum edits go through the team use cases
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("can_edit" to true))
        shadowOf(Looper.getMainLooper()).idle()
        val forum = user.backend.post(user.accessToken, "api/v4/teams",
            """{"name":"Day shift","user_ids":[${user.userId}],"discoverable":true,"auto_accept":true,"public_data":{"hospital_id":1}}""")
        val edit = Robolectric.buildActivity(EditForumActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditForumActivity::class.java)
            .putExtra("FORUM_ID", forum.getLong("id")).putExtra("FORUM_STATE", "WRITE")).setup().get()
        waitFor { edit.dataBinding.forumName.text.toString() == "Day shift" }
        // This row opens the member search for a result.
        edit.dataBinding.forumData.performClick()
        val search = shadowOf(edit).nextStartedActivityForResult
        // Stands in for the search screen's answer. The eighth argument is true for members to add
        // and false for ones to take off, as the membership checks in this and later tests show.
        shadowOf(edit).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("extraSelectedGroupMemberModels", arrayListOf(
            GroupMemberUiModel(vicId, "Vic", "AVAILABLE", "", "", null, "", true, null))))
        shadowOf(edit).clickMenuItem(R.id.save)
        waitFor { edit.isFinishing }
        val members = user.backend.get(user.accessToken, "api/v4/teams/${forum.getLong("id")}").getJSONArray("user_ids")
        // Compared as sets, so the order of ids from the backend doesn't matter.
        assertEquals(setOf(user.userId, vicId), (0 until members.length()).map { members.getLong(it) }.toSet())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("can_edit" to false))
    }

    @Test
    fun editsTheTeamFromItsChatAndTheChatFollows() {
        val me = ChatServer.signedInChat(backend, "Eve")
        val session = StubBackendSession(backend)
        val fayId = session.get(session.signUp("Fay-${UUID.randomUUID()}@example.com", "Fay"), "api/v5/users/current").getLong("id")
        val ivyId = session.get(session.signUp("Ivy-${UUID.randomUUID()}@example.com", "Ivy"), "api/v5/users/current").getLong("id")
        // Ivy starts as a member and Fay does not, so the search result below both adds and
        // removes someone.
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 3","user_ids":[${me.userId},$ivyId]}""")
        val chat = Robolectric.buildActivity(ChatTeamActivity::class.java, ChatTeamActivity.createIntent(
            RuntimeEnvironment.getApplication(), team.getLong("id"), team.getString("mim_id"), "Ward 3", longArrayOf(me.userId)
        )).setup().get()

        // the chat's title opens the team's settings
        chat.findViewById<View>(R.id.custom_toolbar_title_container).performClick()
        val settings = shadowOf(chat).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditTeamActivity::class.java, settings.intent).setup().get()
        waitFor { edit.dataBinding.nameEditText.text.toString() == "Ward 3" }
        edit.dataBinding.nameEditText.setText("Ward 4")
        edit.dataBinding.muteNotificationsBinding.switchCompat.isChecked = true
        // on the search screen that the add-members row opens, Fay is picked and Ivy taken off
        waitFor { edit.selectedMembers.size == 2 }
        edit.dataBinding.headerLayout.performClick()
        val search = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("extraSelectedGroupMemberModels", arrayListOf(
            GroupMemberUiModel(fayId, "Fay", "AVAILABLE", "", "", null, "", true, null),
            GroupMemberUiModel(ivyId, "Ivy", "AVAILABLE", "", "", null, "", false, null))))
        shadowOf(edit).clickMenuItem(R.id.save)
        waitFor { edit.isFinishing }

        val saved = me.backend.get(me.accessToken, "api/v4/teams/${team.getLong("id")}")
        assertEquals("Ward 4", saved.getString("name"))
        val members = saved.getJSONArray("user_ids")
        // The user stays, Fay is added and Ivy is removed.
        assertEquals(setOf(me.userId, fayId), (0 until members.length()).map { members.getLong(it) }.toSet())
        assertEquals("MUTED", saved.getJSONObject("user_preferences").getString("conversation_notifications"))

        shadowOf(chat).receiveResult(settings.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The chat takes the new name from the edit screen's result.
        assertEquals("Ward 4", chat.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())
    }

    @Test
    fun aMemberRemovedOnTheSearchScreenLeavesTheTeamAndTheOthersAreListedOnce() {
        val user = signedIn("Mo")
        val session = StubBackendSession(backend)
        // A time-based name gives a search term that matches only this user.
        val name = "Kit${System.nanoTime()}"
        val kitId = session.get(session.signUp("$name@example.com", name), "api/v5/users/current").getLong("id")
        val louId = session.get(session.signUp("Lou-${UUID.randomUUID()}@example.com", "Lou"), "api/v5/users/current").getLong("id")
        val team = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"Ward 11","user_ids":[${user.userId},$kitId,$louId]}""")
        val edit = editTeam(team.getLong("id")).get()
        waitFor { edit.selectedMembers.size == 3 }
        edit.dataBinding.headerLayout.performClick()
        val opened = shadowOf(edit).nextStartedActivityForResult
        // visible() attaches the search screen to a window so its views can be laid out and
        // clicked.
        val search = Robolectric.buildActivity(SearchActivity::class.java, opened.intent).setup().visible().get()

        // Kit's row on the people tab: its remove button
        search.viewBinding.editText.setText(name)
        // Waits until the view model has taken up the typed query.
        waitFor { search.viewModel.pagerState.value == name }
        search.viewBinding.tabLayout.getTabAt(1)?.select()
        val results = search.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // Recomputed on each call as the adapter's list updates. It returns -1 until Kit's row is
        // present.
        val at = { results.resultsAdapter?.currentList.orEmpty().indexOfFirst { it is SearchResultUserUIM && it.id == kitId } }
        waitFor { results.isResumed && at() >= 0 }
        val list = results.viewBinding.recyclerView
        // Lays the list out by hand at 1080×4000. findViewHolderForAdapterPosition finds only rows
        // that are laid out, so the !! below needs Kit's row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val remove = list.findViewHolderForAdapterPosition(at())!!.itemView.findViewById<View>(R.id.remove)
        assertEquals(View.VISIBLE, remove.visibility)
        remove.performClick()
        // Saving on the search screen sets its result, which is handed to the edit screen below.
        search.viewBinding.save.performClick()

        // The real search result is passed back, not a made-up one as in the other tests.
        shadowOf(edit).receiveResult(opened.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // Three members minus Kit leaves two rows, so the user and Lou must each appear once.
        assertEquals(2, edit.dataBinding.membersContainer.childCount)
        shadowOf(edit).clickMenuItem(R.id.save)
        waitFor { edit.isFinishing }
        val members = user.backend.get(user.accessToken, "api/v4/teams/${team.getLong("id")}").getJSONArray("user_ids")
        assertEquals(setOf(user.userId, louId), (0 until members.length()).map { members.getLong(it) }.toSet())
    }

    @Test
    fun membersSavedOnTheEditScreenGainOrLoseTheRoomsMessages() {
        val me = ChatServer.signedInChat(backend, "Ned")
        val session = StubBackendSession(backend)
        // Signs Bob up, reads his id and opens a chat connection registered under that id.
        val (bobId, bob) = session.signUp("Bob-${UUID.randomUUID()}@example.com", "Bob").let { val id = session.get(it, "api/v5/users/current").getLong("id"); id to ChatServer.register("$id", it) }
        val (cyId, cy) = session.signUp("Cy-${UUID.randomUUID()}@example.com", "Cy").let { val id = session.get(it, "api/v5/users/current").getLong("id"); id to ChatServer.register("$id", it) }
        // Bob starts in the room and Cy does not.
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 12","user_ids":[${me.userId},$bobId]}""")
        val edit = editTeam(team.getLong("id")).get()
        waitFor { edit.selectedMembers.size == 2 }
        edit.dataBinding.headerLayout.performClick()
        val search = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("extraSelectedGroupMemberModels", arrayListOf(
            GroupMemberUiModel(cyId, "Cy", "AVAILABLE", "", "", null, "", true, null),
            GroupMemberUiModel(bobId, "Bob", "AVAILABLE", "", "", null, "", false, null))))
        shadowOf(edit).clickMenuItem(R.id.save)
        waitFor { edit.isFinishing }

        // Cy, now a member, writes to the room and gets its copy; Bob, taken off, gets none
        val got = { c: XMPPTCPConnection -> LinkedBlockingQueue<String>().also { q -> c.addAsyncStanzaListener({ (it as Message).body?.let(q::add) }, StanzaTypeFilter.MESSAGE) } }
        val cyGot = got(cy)
        val bobGot = got(bob)
        // A groupchat message to the room's address: the team's mim_id at the muclight host of the
        // chat service.
        cy.sendStanza(cy.stanzaFactory.buildMessageStanza().to(JidCreate.entityBareFrom("${team.getString("mim_id")}@muclight.${ChatServer.SERVICE}"))
            .ofType(Message.Type.groupchat).setBody("on my way").build())
        // Cy gets her own message back from the room, with up to 15 s allowed.
        assertEquals("on my way", cyGot.poll(15, TimeUnit.SECONDS))
        // Bob's silence is checked only over a 1 s window.
        assertEquals(null, bobGot.poll(1, TimeUnit.SECONDS))
        cy.disconnect()
        bob.disconnect()
    }

    @Test
    fun sharesAnInvitationThatLetsAnotherUserJoin() {
        val user = signedIn("Hal")
        // With the filter set to all, the share-link button is shown, unlike the leave test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("invite_to_team_filter" to "all"))
        shadowOf(Looper.getMainLooper()).idle()
        val team = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"Ward 6","user_ids":[${user.userId}]}""")
        val edit = editTeam(team.getLong("id")).get()
        waitFor { edit.dataBinding.nameEditText.text.toString() == "Ward 6" }
        assertEquals(View.VISIBLE, edit.dataBinding.shareTeamLinkButton.visibility)
        edit.dataBinding.shareTeamLinkButton.performClick()
        // the invitation's token goes into the link the screen has made (the link service itself, Branch, is not on this host)
        waitFor { edit.viewModel.shareLinkState.value is DataViewState.Success<*> }
        val token = ((edit.viewModel.shareLinkState.value as DataViewState.Success<*>).data as TeamTokenDM).token

        val session = StubBackendSession(backend)
        val other = session.signUp("Ida-${UUID.randomUUID()}@example.com", "Ida")
        // A second user joins with the token and an empty body.
        session.post(other, "api/v4/teams/join/$token", "")
        val members = user.backend.get(user.accessToken, "api/v4/teams/${team.getLong("id")}").getJSONArray("user_ids")
        // Two members: the owner and Ida.
        assertEquals(2, members.length())
    }
}
