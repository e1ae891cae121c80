/*
 * Robolectric tests that drive the public-team, advice-chat and directory screens against one stub
 * backend and one chat server, both started once for the whole class. Each test signs in a fresh
 * chat user, seeds teams or people through the backend's HTTP API, builds the screen under test
 * and then polls with waitFor until the screen's asynchronous loads show up. publicTeam creates
 * teams owned by other new users. tap clears the click-debounce flag before each click that goes
 * through a ButterKnife handler. Because every test shares the backend, names carry random
 * suffixes so one test's data cannot satisfy another test's checks.
 */
package uk.co.lanridor.screen.publicteamdetails

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.gson.MimManager
import app.connection2.ChatServer
import chat.advice.ChatAdviceFragment
import com.ixtalia.StubBackendSession
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel
import org.melmevio.ui.MyOrganisationTeamsFragment
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity
import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity
import uk.co.lanridor.screen.selectpublicteam.SelectPublicTeamActivity
import uk.co.lanridor.screen.showusers.ShowUsersActivity
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

/** Finding a public team of the user's organisation, its details and members, and asking it for advice. */
@RunWith(RobolectricTestRunner::class)
class AskForAdviceTest {

    /**
     * State shared by every test: the backend lives from start until stop and keeps all data the
     * tests create.
     */
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            // The chat server is started first, and freshUserIds is only called once the backend
            // is running.
            ChatServer.start()
            backend = StubBackend.start(0)
            // After freshUserIds, the backend's "users" counter is overwritten by reflection. The
            // clock remainder times 10 stays below 2_000_000_000, which is under Int's maximum of
            // 2_147_483_647. For example, a remainder of 123_456_789 gives 1_234_567_890.
            ChatServer.freshUserIds(backend)
            // the started advice chat's requestor id is an Int in the app's model: fresh user ids that fit one
            @Suppress("UNCHECKED_CAST")
            (StubBackend::class.java.getDeclaredField("nextIds").apply { isAccessible = true }.get(backend) as MutableMap<String, Long>)["users"] =
                System.currentTimeMillis() % 200_000_000L * 10
            // Points the API URL property at the stub backend before any activity in this class is
            // built.
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()

        /**
         * Polls the condition for up to 20 seconds. Each round idles the main looper so posted UI
         * work runs, then sleeps 100 ms so background calls can finish. The condition is checked
         * before the deadline, so a condition that becomes true at the last moment still passes.
         * Otherwise check throws IllegalStateException with "timed out".
         */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }

        /** A public team (of hospital 1 unless said) made by another user, with [others] more members; its id. */
        fun publicTeam(backend: StubBackend, name: String, others: Int = 0, hospital: Int = 1): Long {
            // Every owner and member is a new user with a random email, so repeated calls never
            // share people.
            val stub = StubBackendSession(backend)
            val owner = stub.signUp("owner-${UUID.randomUUID()}@example.com", "Olga")
            // With others = 0 the range 1..0 is empty and members is an empty list.
            val members = (1..others).map {
                val token = stub.signUp("member-${UUID.randomUUID()}@example.com", "Mel$it")
                stub.get(token, "api/v5/users/current").getLong("id")
            }
            // The id list is inlined through Kotlin's List toString, for example [12, 13], which
            // is valid JSON. An empty list inlines as []. The tips text is the one the details and
            // chat tests look for.
            return stub.post(owner, "api/v4/teams", """{"name":"$name","user_ids":$members,
                "public_data":{"enabled":true,"hospital_id":$hospital,"tips":"Page us on 4455","resolved_issues":3,"average_response_time":12}}""")
                .getLong("id")
        }
    }

    /** A tap on a view with ButterKnife's click handler, whose one-tap-a-frame flag is process-wide (an earlier test's reset looper may have left it set). */
    private fun tap(view: View) {
        // The flag is static, so it is set on a null receiver. Without this reset, the click could
        // be swallowed.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        view.performClick()
        // Idling runs whatever the click posted to the main thread before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only searches rows that are currently attached. first throws NoSuchElementException when no
     * row shows that exact name.
     */
    private fun row(list: RecyclerView, text: String): View = list.children().first { row ->
        row.findViewById<TextView>(R.id.name)?.text?.toString() == text
    }

    /**
     * Covers attached child views only, not every adapter item.
     */
    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }

    /**
     * Rows without a name view, such as headers, are skipped rather than failing.
     */
    private fun names(list: RecyclerView) = list.children().mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }

    @Test
    fun theOrganisationsPublicTeamsAreListedAndOneIsPicked() {
        ChatServer.signedInChat(backend, "Ann")
        val name = "Cardiology ${UUID.randomUUID()}"
        val elsewhere = "Neurology ${UUID.randomUUID()}"
        // The hospital-1 team should appear on the first screen. The hospital-3 team should appear
        // only in the all-teams fragment.
        publicTeam(backend, name)
        publicTeam(backend, elsewhere, hospital = 3)

        val screen = Robolectric.buildActivity(SelectPublicTeamActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { name in names(list) }
        // the user's hospital's teams only
        assertFalse(elsewhere in names(list))
        assertEquals(View.VISIBLE, list.visibility)

        // all public teams, in the same host
        val host = screen.supportFragmentManager.fragments.single().id
        // commitNow swaps the screen's only fragment synchronously. The list is then looked up
        // again because the old RecyclerView has been removed.
        screen.supportFragmentManager.beginTransaction().replace(host, MyOrganisationTeamsFragment()).commitNow()
        val all = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { elsewhere in names(all) && name in names(all) }

        row(all, name).performClick()

        // The pick hands back RESULT_OK with the team as a serializable extra, as read from the
        // activity's shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("EXTRA_SELECTED_PUBLIC_TEAM") as TeamModel
        assertEquals(name, picked.name)
    }

    @Test
    fun aTeamsDetailsShowItsMembersAndAskingForAdviceOpensTheAdviceChat() {
        val me = ChatServer.signedInChat(backend, "Ann")
        // With four others plus the owner, the team has five members, and the signed-in user is
        // not one of them.
        val teamId = publicTeam(backend, "Renal", others = 4)

        // as the search screen opens a public team the user is not a member of
        val details = Robolectric.buildActivity(PublicTeamDetailsActivity::class.java, Intent(
            RuntimeEnvironment.getApplication(), PublicTeamDetailsActivity::class.java
        ).putExtra("EXTRA_TEAM_ID", teamId).putExtra("EXTRA_TEAM_NAME", "Renal")).setup().get()
        val view = details.view as PublicTeamDetailsActivity.PublicTeamDetailsView
        // Both conditions are awaited: the details screen shows three member cards, while the
        // show-all button reveals the rest.
        waitFor { view.showAllButton.visibility == View.VISIBLE && view.membersList.childCount == 3 }
        assertEquals("Renal", view.teamName.text.toString())
        assertEquals("Page us on 4455", view.informationForRequesters.text.toString())

        tap(view.showAllButton)
        val members = shadowOf(details).nextStartedActivity
        assertEquals(ShowUsersActivity::class.java.name, members.component!!.className)
        // Building the users screen from the started intent checks that the intent alone carries
        // enough to list all five members.
        val users = Robolectric.buildActivity(ShowUsersActivity::class.java, members).setup().get()
        val usersList = users.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { usersList.adapter!!.itemCount == 5 }

        tap(details.findViewById(R.id.askForAdviceButton))
        var chat: Intent? = null
        // nextStartedActivity consumes each intent it returns, so the one it yields is captured.
        // The loop waits because the advice conversation is created asynchronously before the chat
        // opens.
        waitFor { shadowOf(details).nextStartedActivity?.also { chat = it } != null }
        assertEquals(ChatAdviceActivity::class.java.name, chat!!.component!!.className)
        val adviceId = chat!!.getLongExtra("EXTRA_ADVICE_CHAT_ID", -1)
        // Fetching the advice by the id from the intent fails if the backend holds no such advice
        // for this team.
        val advice = me.backend.get(me.accessToken, "api/v4/teams/$teamId/advice-conversations/$adviceId")
        // This comparison is what needs the Int-sized user ids set up in start.
        assertEquals(me.userId, advice.getLong("requestor_id"))
        assertEquals(advice.getString("mim_id"), chat!!.getStringExtra("EXTRA_ADVICE_MIM_CONVERSATION_ID"))
        // the chat's tips row shows the team's tips
        val screen = Robolectric.buildActivity(ChatAdviceActivity::class.java, chat).setup().get()
        // Searches the whole window's view tree, so the tips may sit in any row of the chat.
        waitFor { ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Page us on 4455", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
    }

    /** An advice chat opened before the advice exists: the first message starts the advice and goes to its room. */
    @Test
    fun theFirstMessageOfANewAdviceChatStartsTheAdviceAndGoesToItsRoom() {
        val me = ChatServer.signedInChat(backend, "Ann")
        val teamId = publicTeam(backend, "Renal")
        val sent = LinkedBlockingQueue<Message>()
        // The listener is registered on the live chat connection before the screen is built, so
        // every outgoing message with a body is queued. Messages without a body are ignored.
        MimManager.INSTANCE.client.connectionProvider.connection!!
            .addStanzaSendingListener({ if ((it as Message).body != null) sent.add(it) }, StanzaTypeFilter.MESSAGE)
        // The intent carries only the team id and name, with no advice id, so no advice exists
        // yet.
        val screen = Robolectric.buildActivity(ChatAdviceActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChatAdviceActivity::class.java)
            .putExtra("EXTRA_PUBLIC_TEAM_ID", teamId).putExtra("EXTRA_ADVICE_CONVERSATION_NAME", "Renal")).setup().get()
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<ChatAdviceFragment>().first()
        waitFor { chat.isResumed }

        val input = chat.sendMessageFragment.requireView()
        input.findViewById<EditText>(R.id.messageInput).setText("Is 5 mg enough?")
        tap(input.findViewById(R.id.sendButton))
        var message: Message? = null
        // poll does not block, so waitFor keeps idling the looper until the send happens.
        waitFor { sent.poll()?.also { message = it } != null }
        // The fresh user's first listed advice conversation is taken to be the one the message
        // created.
        val advice = me.backend.get(me.accessToken, "api/v4/teams/advice-conversations").getJSONArray("results").getJSONObject(0)
        // The room address is the advice's mim id on the muclight subdomain of the chat service.
        assertEquals("${advice.getString("mim_id")}@muclight.${ChatServer.SERVICE}", message!!.to.asBareJid().toString())
    }

    @Test
    fun aTeamOfFourShowsThreeCardsAndShowAll() {
        ChatServer.signedInChat(backend, "Ann")
        // Three others plus the owner give four members: three cards show, and show-all stays
        // visible for the fourth.
        val teamId = publicTeam(backend, "Oncology", others = 3)

        val details = Robolectric.buildActivity(PublicTeamDetailsActivity::class.java, Intent(
            RuntimeEnvironment.getApplication(), PublicTeamDetailsActivity::class.java
        ).putExtra("EXTRA_TEAM_ID", teamId).putExtra("EXTRA_TEAM_NAME", "Oncology")).setup().get()
        val view = details.view as PublicTeamDetailsActivity.PublicTeamDetailsView
        waitFor { view.membersList.childCount == 3 }
        assertEquals(View.VISIBLE, view.showAllButton.visibility)
    }

    @Test
    fun theDirectoryListsThePeopleOfTheUsersOrganisation() {
        val me = ChatServer.signedInChat(backend, "Ann")
        // take(8) keeps the first eight UUID characters, enough to tell this colleague apart from
        // other tests' users.
        val colleague = "Bob${UUID.randomUUID().toString().take(8)}"
        StubBackendSession(backend).signUp("$colleague@example.com", colleague)

        // as the chat picker's directory row opens it
        val screen = Robolectric.buildActivity(SelectUserFromDirectoryActivity::class.java, Intent(
            RuntimeEnvironment.getApplication(), SelectUserFromDirectoryActivity::class.java
        ).putExtra("EXTRA_TAB_POSITION", 0).putExtra("EXTRA_TITLE", R.string.directory_title)
            .putExtra("EXTRA_INACTIVE_USER_ID", me.userId)).setup().get()
        // orEmpty treats a not-yet-loaded item list as empty. The cast fails if the tab holds a
        // non-user item.
        waitFor { screen.myOrganisationFragment.items.orEmpty().any { (it as UserModel).firstName == colleague } }
        // The toolbar shows the string resource passed as EXTRA_TITLE.
        assertEquals(screen.getString(R.string.directory_title), screen.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())
    }

    @Test
    fun scrollingToTheDirectorysEndLoadsItsNextPage() {
        val me = ChatServer.signedInChat(backend, "Ann")
        // people of another hospital, so the other tests' "my organisation" tab keeps its first page
        val stub = StubBackendSession(backend)
        // Forty-one people go through sign-up by email code: request, validate with the backend's
        // code, then create with the returned token header. One more than the forty that fill the
        // first page means a second page exists.
        repeat(41) {
            val email = "col-${UUID.randomUUID()}@example.com"
            stub.post(null, "api/v4/auth", """{"email":"$email"}""")
            val creation = stub.post(null, "api/v4/auth/validate", """{"authorization_code":"${backend.authorizationCode(email)}"}""")
            stub.post(null, "api/v5/users", """{"first_name":"Col$it","last_name":"Tester","hospital_id":2}""",
                "x-user-creation-token" to creation.getString("user_creation_token"))
        }
        val screen = Robolectric.buildActivity(SelectUserFromDirectoryActivity::class.java, Intent(
            RuntimeEnvironment.getApplication(), SelectUserFromDirectoryActivity::class.java
        ).putExtra("EXTRA_TAB_POSITION", 1).putExtra("EXTRA_TITLE", R.string.directory_title)
            .putExtra("EXTRA_INACTIVE_USER_ID", me.userId)).setup().get()
        // Tab position 1 selects the full directory rather than the user's own organisation.
        val fragment = screen.fullDirectoryFragment
        waitFor { fragment.items.orEmpty().size == 40 }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The explicit size and layout attach rows so the list can scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // Scrolling far past the content reaches the list's end, which should request the next
        // page. The wait then needs more than forty items.
        list.scrollBy(0, 100_000)
        waitFor { fragment.items.orEmpty().size > 40 }
    }
}
