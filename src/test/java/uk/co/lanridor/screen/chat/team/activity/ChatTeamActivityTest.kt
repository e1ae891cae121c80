/*
 * Tests team and forum chats against a stub backend and chat server that the companion starts once
 * for the class, signing off after every test. Each test signs a user in and creates a team or
 * forum on the backend, then builds the chat activity from the returned id and `mim_id`. Outgoing
 * messages are caught by `outgoing`, which listens on the app's own chat connection, so it must be
 * called after sign-in and before any send. Incoming messages come from a second user's Smack
 * connection through `say`. The history tests send 25 messages and then check paging: 20 entries
 * when the chat opens, and the older ones added after a scroll to the top.
 */
package uk.co.lanridor.screen.chat.team.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chat.gson.MimManager
import app.connection2.ChatServer
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jxmpp.jid.impl.JidCreate
import com.ixtalia.StubBackendSession
import java.util.UUID
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Team and forum chats: a message goes to the group's room; the team's cards open from the team chat. */
@RunWith(RobolectricTestRunner::class)
class ChatTeamActivityTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            ChatServer.start()
            backend = StubBackend.start(0)
            // Called with the backend before its URL is published to the app through the system
            // property below.
            ChatServer.freshUserIds(backend)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun signOff() = ChatServer.signOff()

    /** Types and sends a message in the chat's send box (the chat fragment's child). */
    private fun send(chat: Fragment, text: String) {
        // Throws ClassCastException if the chat is not a `ChatBaseFragment`.
        val input = (chat as ChatBaseFragment).sendMessageFragment.requireView()
        input.findViewById<EditText>(R.id.messageInput).setText(text)
        input.findViewById<View>(R.id.sendButton).performClick()
        // Runs the work the send click posted to the main thread before the caller starts waiting
        // for the message.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's outgoing messages with a body. */
    private fun outgoing(): LinkedBlockingQueue<Message> {
        // Attaches to the connection that exists at call time; `!!` throws if the app has none
        // yet. Stanzas without a body are skipped, so only real messages are queued. Messages sent
        // before this call are not captured.
        val sent = LinkedBlockingQueue<Message>()
        MimManager.INSTANCE.client.connectionProvider.connection!!
            .addStanzaSendingListener({ if ((it as Message).body != null) sent.add(it) }, StanzaTypeFilter.MESSAGE)
        return sent
    }

    @Test
    fun teamChatSendsToTheTeamRoomAndOpensTheTeamsCards() {
        val me = ChatServer.signedInChat(backend, "Ann")
        // Creates the team with the signed-in user as its only member. Its `mim_id` names the
        // room.
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 9","user_ids":[${me.userId}]}""")
        val sent = outgoing()
        // `setup` takes the activity through create, start and resume. The controller is kept in
        // case the test needs it later.
        val controller = Robolectric.buildActivity(ChatTeamActivity::class.java, ChatTeamActivity.createIntent(
            RuntimeEnvironment.getApplication(), team.getLong("id"), team.getString("mim_id"), "Ward 9", longArrayOf(me.userId)
        )).setup()
        val screen = controller.get()
        assertEquals("Ward 9", screen.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())

        send(screen.chatTeamView!!.chatFragment!!, "hello team")
        // Waits up to 15 s. `!!` throws if nothing was sent.
        val message = sent.poll(15, TimeUnit.SECONDS)!!
        assertEquals("hello team", message.body)
        assertEquals(Message.Type.groupchat, message.type)
        // A team message goes to the room's bare address on the muclight service, not to a single
        // user.
        assertEquals("${team.getString("mim_id")}@muclight.${ChatServer.SERVICE}", message.to.asBareJid().toString())

        // The menu item has to start the cards list for this team. The started intent is checked
        // by class name, then built, and the screen's title must be the team's name.
        shadowOf(screen).clickMenuItem(R.id.patients)
        val cards = shadowOf(screen).nextStartedActivity
        assertEquals(CardsListActivity::class.java.name, cards.component!!.className)
        val list = Robolectric.buildActivity(CardsListActivity::class.java, cards).setup().get()
        assertEquals("Ward 9", list.title)
    }

    @Test
    fun forumChatSendsToTheForumRoom() {
        val me = ChatServer.signedInChat(backend, "Bea")
        // Created through the same teams endpoint as a team; the discoverable and auto-accept
        // flags make it a forum here.
        val forum = me.backend.post(me.accessToken, "api/v4/teams",
            """{"name":"Night shift","user_ids":[${me.userId}],"discoverable":true,"auto_accept":true}""")
        val sent = outgoing()
        val screen = Robolectric.buildActivity(ChatForumActivity::class.java, ChatForumActivity.newIntent(
            RuntimeEnvironment.getApplication(), forum.getLong("id"), forum.getString("mim_id"), "Night shift", longArrayOf(me.userId)
        )).setup().get()
        assertEquals("Night shift", screen.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())

        send(screen.chatView.fragment, "hello forum")
        val message = sent.poll(15, TimeUnit.SECONDS)!!
        assertEquals("hello forum", message.body)
        assertEquals(Message.Type.groupchat, message.type)
    }

    /**
     * Checks first and returns at once if the condition already holds. Otherwise it idles the main
     * looper every 100 ms, and throws "timed out" after 20 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /** A second user: signed up on the backend (token, id) and connected to the chat server with Smack. */
    private fun secondUser(name: String): Triple<String, Long, XMPPTCPConnection> {
        // Signs up under a random address so repeated runs on the shared backend don't clash. The
        // user's backend id and token are then registered as a chat user.
        val session = StubBackendSession(backend)
        val token = session.signUp("$name-${UUID.randomUUID()}@example.com", name)
        val id = session.get(token, "api/v5/users/current").getLong("id")
        return Triple(token, id, ChatServer.register(id.toString(), token))
    }

    /** A group message written by a plain chat client to the room, with no join. */
    private fun say(from: XMPPTCPConnection, mimId: String, text: String) = from.sendStanza(from.stanzaFactory.buildMessageStanza()
        .to(JidCreate.entityBareFrom("$mimId@muclight.${ChatServer.SERVICE}")).ofType(Message.Type.groupchat).setBody(text).build())

    /**
     * Looks up the inbox conversation whose mim id matches. Returns null when the inbox doesn't
     * have it.
     */
    private fun inboxHas(home: HomeBottomBarActivity, mimId: String) =
        home.homeView.chatsFragment.inboxViewModel().flatItems.filterIsInstance<BaseConversationModel>().firstOrNull { it.mimConversationId == mimId }

    @Test
    fun membersMessagesReachTheTeamChatAndTheInboxInOrderWithServerTimes() {
        val me = ChatServer.signedInChat(backend, "Dee")
        val (_, bobId, bob) = secondUser("Bob")
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 7","user_ids":[${me.userId},$bobId]}""")
        val mimId = team.getString("mim_id")
        // Taken before Bob writes. Each message's date must fall between this and the time of the
        // check: for example, with `before` at 1000 and the check at 1500, a date of 900 fails.
        val before = System.currentTimeMillis()
        // Both messages are sent before the chat exists, so the chat can only show them by loading
        // them.
        say(bob, mimId, "first")
        say(bob, mimId, "second")

        val chat = Robolectric.buildActivity(ChatTeamActivity::class.java, ChatTeamActivity.createIntent(RuntimeEnvironment.getApplication(),
            team.getLong("id"), mimId, "Ward 7", longArrayOf(me.userId, bobId))).setup().get().chatTeamView!!.chatFragment as ChatBaseFragment
        // Waits for both messages, then checks their order, their dates and Bob as the sender.
        waitFor { chat.entries.filterIsInstance<MessageModel>().count { it.message in setOf("first", "second") } == 2 }
        val shown = chat.entries.filterIsInstance<MessageModel>().filter { it.message in setOf("first", "second") }
        assertEquals(listOf("first", "second"), shown.map { it.message })
        shown.forEach { check(it.date!!.time in before..System.currentTimeMillis()) { "dated ${it.date}" } }
        assertEquals(bobId, shown[0].senderBackendId)

        // Built without an intent. The inbox has to show Bob's later message as the room's last
        // one.
        val home = Robolectric.buildActivity(HomeBottomBarActivity::class.java).setup().get()
        waitFor { inboxHas(home, mimId)?.lastMessage?.message == "second" }
        bob.disconnect()
    }

    @Test
    fun addingAMemberGivesThemTheConversationAndRemovingTakesItAway() {
        val me = ChatServer.signedInChat(backend, "Eve")
        val (bobToken, bobId, bob) = secondUser("Bob")
        // Bob creates the team with only himself, so Eve starts without the conversation while her
        // home screen is already open.
        val team = me.backend.post(bobToken, "api/v4/teams", """{"name":"Ward 3","user_ids":[$bobId]}""")
        val mimId = team.getString("mim_id")
        val home = Robolectric.buildActivity(HomeBottomBarActivity::class.java).setup().get()

        // Bob's membership calls, with no other step by Eve's app, have to add the conversation to
        // her open inbox and then take it away.
        me.backend.post(bobToken, "api/v4/teams/${team.getLong("id")}/members/add", """{"user_ids":[${me.userId}]}""")
        waitFor { inboxHas(home, mimId) != null }
        me.backend.post(bobToken, "api/v4/teams/${team.getLong("id")}/members/remove", """{"user_ids":[${me.userId}]}""")
        waitFor { inboxHas(home, mimId) == null }
        bob.disconnect()
    }

    @Test
    fun aForumMembersMessageReachesTheForumChat() {
        val me = ChatServer.signedInChat(backend, "Fay")
        val (_, bobId, bob) = secondUser("Bob")
        val forum = me.backend.post(me.accessToken, "api/v4/teams",
            """{"name":"Day shift","user_ids":[${me.userId},$bobId],"discoverable":true,"auto_accept":true}""")
        // Sent before the forum screen opens, so it has to come in with the chat's load.
        say(bob, forum.getString("mim_id"), "anyone free?")
        val screen = Robolectric.buildActivity(ChatForumActivity::class.java, ChatForumActivity.newIntent(RuntimeEnvironment.getApplication(),
            forum.getLong("id"), forum.getString("mim_id"), "Day shift", longArrayOf(me.userId, bobId))).setup().get()
        waitFor { (screen.chatView.fragment as ChatBaseFragment).entries.filterIsInstance<MessageModel>().any { it.message == "anyone free?" } }
        bob.disconnect()
    }

    @Test
    fun olderHistoryLoadsOnScrollingUp() {
        val me = ChatServer.signedInChat(backend, "Cat")
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 5","user_ids":[${me.userId}]}""")
        val intent = ChatTeamActivity.createIntent(
            RuntimeEnvironment.getApplication(), team.getLong("id"), team.getString("mim_id"), "Ward 5", longArrayOf(me.userId))
        // The first screen only sends. The 25 messages are then read from the chat server by a
        // second screen.
        val first = Robolectric.buildActivity(ChatTeamActivity::class.java, intent).setup()
        val sent = outgoing()
        repeat(25) { send(first.get().chatTeamView!!.chatFragment!!, "message $it") }
        // Waits until all 25 messages have actually been sent before the first screen is
        // destroyed, so none is lost with it.
        repeat(25) { sent.poll(15, TimeUnit.SECONDS)!! }
        first.pause().stop().destroy()

        // a chat opens on its newest page; scrolling up to its top brings the older one
        val chat = Robolectric.buildActivity(ChatTeamActivity::class.java, intent).setup().get().chatTeamView!!.chatFragment as ChatBaseFragment
        // The newest page is 20 messages, 5 to 24, so the first entry is "message 5".
        waitFor { chat.entries.size == 20 }
        assertEquals("message 5", (chat.entries[0] as MessageModel).message)
        // the host lays out no frames by itself: the list is laid out as a phone screen would
        val list = chat.recyclerView!!
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Fewer than 20 rows must fit on 480×800, so the scroll below really moves the list and
        // reaches its top.
        check(list.childCount in 1..19) { "the list shows ${list.childCount} of 20 entries" }
        // The large negative offset scrolls the list to its top, which triggers the older page.
        list.scrollBy(0, -100_000)
        // the older page: the first five messages under the entry telling the user they were added
        waitFor { chat.entries.size == 26 }
        // 26 entries: the 20 newest, messages 0 to 4, and the added-to-conversation entry at index
        // 0. So index 1 is "message 0".
        assertEquals("message 0", (chat.entries[1] as MessageModel).message)
        // that entry reads as words
        list.scrollToPosition(0)
        // Lays out again after the jump so the holder at position 0 exists.
        list.layout(0, 0, 480, 800)
        assertEquals("You have been added to this conversation.", (list.findViewHolderForAdapterPosition(0)!!.itemView as android.widget.TextView).text.toString())
    }

    @Test
    fun olderHistoryLoadsOnScrollingUpAgainAfterANewMessageReloadedTheChat() {
        val me = ChatServer.signedInChat(backend, "Dot")
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 6","user_ids":[${me.userId}]}""")
        val intent = ChatTeamActivity.createIntent(
            RuntimeEnvironment.getApplication(), team.getLong("id"), team.getString("mim_id"), "Ward 6", longArrayOf(me.userId))
        val first = Robolectric.buildActivity(ChatTeamActivity::class.java, intent).setup()
        val sent = outgoing()
        repeat(25) { send(first.get().chatTeamView!!.chatFragment!!, "message $it") }
        repeat(25) { sent.poll(15, TimeUnit.SECONDS)!! }
        first.pause().stop().destroy()

        val chat = Robolectric.buildActivity(ChatTeamActivity::class.java, intent).setup().get().chatTeamView!!.chatFragment as ChatBaseFragment
        waitFor { chat.entries.size == 20 }
        val list = chat.recyclerView!!
        // Measures and lays out again on every call, because a reload replaces the list's content.
        val scrollUp = {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            list.scrollBy(0, -100_000)
        }
        scrollUp()
        waitFor { chat.entries.size == 26 }

        // the user's new message reloads the chat on its newest page, the same size as the first one
        send(chat, "message 25")
        sent.poll(15, TimeUnit.SECONDS)!!
        // The newest page is now messages 6 to 25. The last entry must be the new message, already
        // marked as sent.
        waitFor { chat.entries.size == 20 && (chat.entries[19] as MessageModel).let { it.message == "message 25" && it.messageStatus == MessageModel.MessageStatus.SENT } }
        // scrolling up to its top brings the older page again
        scrollUp()
        // 27 entries: the 20 newest, messages 0 to 5, and the added entry at index 0.
        waitFor { chat.entries.size == 27 }
        assertEquals("message 0", (chat.entries[1] as MessageModel).message)
    }
}
