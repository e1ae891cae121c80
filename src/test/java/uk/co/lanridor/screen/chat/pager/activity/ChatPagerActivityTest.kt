/*
 * Runs one page end to end against a stub backend and chat server that the companion starts once
 * for the class. Ann signs in and owns a pager. Bob, on a plain Smack connection, pages it and
 * writes to the page's room. The app then has to show the page as an unread inbound row on the
 * pagers tab, open its chat from that row, send Ann's answer to the room, and list the page under
 * the archived conversations. `waitFor` drives every asynchronous step: it drains the main looper
 * between checks, so UI work posted by the app gets to run.
 */
package uk.co.lanridor.screen.chat.pager.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.connection2.ChatServer
import app.pager.ui.PagersFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixtalia.StubBackendSession
import com.ixtalia.core.presentation.Resource
import com.ixtalia.pagers.view.ArchivedPagersConversations
import com.ixtalia.pagers.view.list.PagerInboundConversationsUIM
import org.jivesoftware.smack.packet.Message
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import status.ResourceLoading
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A page received on the user's pager: its unread message on the pagers tab, its chat, and its archive. */
@RunWith(RobolectricTestRunner::class)
class ChatPagerActivityTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            ChatServer.start()
            backend = StubBackend.start(0)
            ChatServer.freshUserIds(backend)
            // Set before any activity is built, so app code that reads this property reaches the
            // stub backend.
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        /**
         * Runs once after every test in the class has finished, and stops the backend the
         * companion started.
         */
        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * Checks the condition first and returns at once if it already holds. Otherwise it idles the
     * main looper and sleeps 100 ms between checks. For example, a condition that turns true on
     * the third check costs two rounds, about 200 ms. After 20 s `check` throws an
     * IllegalStateException saying "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /**
     * Returns the first inbound-conversation item in the pagers list, or null while none has
     * loaded.
     */
    private fun inbound(pagers: PagersFragment) = pagers.items.filterIsInstance<PagerInboundConversationsUIM>().firstOrNull()

    @Test
    fun aPageIsReadAnsweredAndArchived() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("pagers_filter" to "all"))
        val me = ChatServer.signedInChat(backend, "Ann")
        // Ann creates the pager and assigns it to herself. The response's uuid names the pager in
        // both calls and in Bob's page.
        val pager = me.backend.post(me.accessToken, "api/v4/pagers", """{"name":"Night registrar","description":"Bleep 1234"}""")
        me.backend.post(me.accessToken, "api/v4/pagers/${pager.getString("uuid")}/assign", "{}")
        // Bob pages the pager
        val bobSession = StubBackendSession(backend)
        // The random address keeps each run's sign-up distinct on the shared backend. Bob's
        // numeric id and token register him on the chat server.
        val bobToken = bobSession.signUp("bob-${UUID.randomUUID()}@example.com", "Bob")
        val bobId = bobSession.get(bobToken, "api/v5/users/current").getLong("id")
        val bob = ChatServer.register(bobId.toString(), bobToken)
        // The page's response carries its `mim_id`, which names the room the app will use.
        val page = bobSession.post(bobToken, "api/v4/pagers/${pager.getString("uuid")}/conversations",
            """{"subject":"Chest pain bay 4","call_back_number":"07700900123"}""")
        // the backend made the page's room with both as members: Bob writes to it without joining
        val room = JidCreate.entityBareFrom("${page.getString("mim_id")}@muclight.${ChatServer.SERVICE}")
        // Only messages with a body whose sender resource is Ann's chat address are queued. Bob's
        // own message is therefore never queued, even if the room sends it back to him.
        val received = LinkedBlockingQueue<Message>()
        bob.addAsyncStanzaListener({ received.add(it as Message) },
            { it is Message && it.body != null && it.from.resourceOrEmpty.toString() == "${me.userId}@${ChatServer.SERVICE}" })
        bob.sendStanza(bob.stanzaFactory.buildMessageStanza().to(room).ofType(Message.Type.groupchat).setBody("Patient deteriorating").build())

        // the pagers tab: the page is inbound, with its unread message
        val home = Robolectric.buildActivity(HomeBottomBarActivity::class.java,
            HomeBottomBarActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_pagers
        val pagers = home.homeView.pagersFragment
        // Returns true once the inbound row shows exactly one unread. Until then it fetches again,
        // but only while no load is in flight.
        waitFor {
            // a new load cancels one in flight: only once the last one has landed
            val loading = (pagers.getViewModel().uiState.value as? Resource<*>)?.state == ResourceLoading
            if (inbound(pagers)?.unreadCount != 1 && !loading) pagers.getViewModel().fetchPosts()
            inbound(pagers)?.unreadCount == 1
        }
        assertEquals("Chest pain bay 4", inbound(pagers)!!.subject)
        val list = pagers.viewBinding.recyclerView
        // Nothing lays out the list by itself. Without this measure and layout at a 1080×1920
        // screen, no view holders exist and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Uses the item's index in `items` as its adapter position.
        val row = list.findViewHolderForAdapterPosition(pagers.items.indexOf(inbound(pagers) as Any))!!.itemView
        assertEquals("1", row.findViewById<TextView>(R.id.unreadCount).text.toString())
        assertEquals("Chest pain bay 4 – Bob Tester", (list.getChildViewHolder(row) as app.home.conversations.PagerInboundViewHolder).binding.pagerName.text.toString())

        // its chat: the message shows, and the answer goes to the room
        row.performClick()
        // Builds the chat from the intent the row click started, so it gets exactly the extras the
        // row put in.
        val chat = Robolectric.buildActivity(ChatPagerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Bob's message was sent before the home screen was built, so it reaches the chat's
        // entries either from history or live.
        waitFor { chat.pagerView.fragment.entries.filterIsInstance<MessageModel>().any { it.message == "Patient deteriorating" } }
        assertEquals("Chest pain bay 4", chat.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())
        val sendBox = chat.pagerView.fragment.sendMessageFragment.requireView()
        sendBox.findViewById<EditText>(R.id.messageInput).setText("On my way")
        sendBox.findViewById<View>(R.id.sendButton).performClick()
        // Lets the send button's posted work run before waiting on Bob's queue.
        shadowOf(Looper.getMainLooper()).idle()
        // Waits up to 15 s for Ann's answer to reach Bob. If nothing arrives, `poll` returns null,
        // the body is null, and the assertion fails.
        assertEquals("On my way", received.poll(15, TimeUnit.SECONDS)?.body)

        // archived: the chat closes and the page is among the archived ones
        chat.findViewById<View>(R.id.archive_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the archive dialog has to finish the chat.
        waitFor { chat.isFinishing }
        val archived = Robolectric.buildActivity(ArchivedPagersConversations::class.java).setup().get()
        val archivedList = archived.findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly one archived conversation is expected, since each run creates its own users.
        waitFor { archivedList.adapter!!.itemCount == 1 }
        archivedList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        archivedList.layout(0, 0, 1080, 1920)
        // The same manual layout as above makes the first row's holder exist before it is cast.
        val archivedRow = archivedList.findViewHolderForAdapterPosition(0) as app.home.conversations.ArchivedConversationViewHolder
        assertEquals("Chest pain bay 4 – Bob Tester", archivedRow.binding.pagerName.text.toString())
        // Closes Bob's chat connection, which this test opened.
        bob.disconnect()
    }
}
