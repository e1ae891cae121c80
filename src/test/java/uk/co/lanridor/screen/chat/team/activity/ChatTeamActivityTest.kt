package uk.co.lanridor.screen.chat.team.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.chat.gson.MimManager
import app.connection2.ChatServer
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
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
            ChatServer.freshUserIds(backend)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /** Types and sends a message in the chat's send box (the chat fragment's child). */
    private fun send(chat: Fragment, text: String) {
        val input = (chat as ChatBaseFragment).sendMessageFragment.requireView()
        input.findViewById<EditText>(R.id.messageInput).setText(text)
        input.findViewById<View>(R.id.sendButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's outgoing messages with a body. */
    private fun outgoing(): LinkedBlockingQueue<Message> {
        val sent = LinkedBlockingQueue<Message>()
        MimManager.INSTANCE.client.connectionProvider.connection!!
            .addStanzaSendingListener({ if ((it as Message).body != null) sent.add(it) }, StanzaTypeFilter.MESSAGE)
        return sent
    }

    @Test
    fun teamChatSendsToTheTeamRoomAndOpensTheTeamsCards() {
        val me = ChatServer.signedInChat(backend, "Ann")
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 9","user_ids":[${me.userId}]}""")
        val sent = outgoing()
        val controller = Robolectric.buildActivity(ChatTeamActivity::class.java, ChatTeamActivity.createIntent(
            RuntimeEnvironment.getApplication(), team.getLong("id"), team.getString("mim_id"), "Ward 9", longArrayOf(me.userId)
        )).setup()
        val screen = controller.get()

        send(screen.chatTeamView!!.chatFragment!!, "hello team")
        val message = sent.poll(15, TimeUnit.SECONDS)!!
        assertEquals("hello team", message.body)
        assertEquals(Message.Type.groupchat, message.type)
        assertEquals("${team.getString("mim_id")}@muclight.${ChatServer.SERVICE}", message.to.asBareJid().toString())

        shadowOf(screen).clickMenuItem(R.id.patients)
        val cards = shadowOf(screen).nextStartedActivity
        assertEquals(CardsListActivity::class.java.name, cards.component!!.className)
        val list = Robolectric.buildActivity(CardsListActivity::class.java, cards).setup().get()
        assertEquals("Ward 9", list.title)
    }

    @Test
    fun forumChatSendsToTheForumRoom() {
        val me = ChatServer.signedInChat(backend, "Bea")
        val forum = me.backend.post(me.accessToken, "api/v4/teams",
            """{"name":"Night shift","user_ids":[${me.userId}],"discoverable":true,"auto_accept":true}""")
        val sent = outgoing()
        val screen = Robolectric.buildActivity(ChatForumActivity::class.java, ChatForumActivity.newIntent(
            RuntimeEnvironment.getApplication(), forum.getLong("id"), forum.getString("mim_id"), "Night shift", longArrayOf(me.userId)
        )).setup().get()

        send(screen.chatView.fragment, "hello forum")
        val message = sent.poll(15, TimeUnit.SECONDS)!!
        assertEquals("hello forum", message.body)
        assertEquals(Message.Type.groupchat, message.type)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun olderHistoryLoadsOnScrollingUp() {
        val me = ChatServer.signedInChat(backend, "Cat")
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 5","user_ids":[${me.userId}]}""")
        val intent = ChatTeamActivity.createIntent(
            RuntimeEnvironment.getApplication(), team.getLong("id"), team.getString("mim_id"), "Ward 5", longArrayOf(me.userId))
        val first = Robolectric.buildActivity(ChatTeamActivity::class.java, intent).setup()
        val sent = outgoing()
        repeat(25) { send(first.get().chatTeamView!!.chatFragment!!, "message $it") }
        repeat(25) { sent.poll(15, TimeUnit.SECONDS)!! }
        first.pause().stop().destroy()

        // a chat opens on its newest page; scrolling up to its top brings the older one
        val chat = Robolectric.buildActivity(ChatTeamActivity::class.java, intent).setup().get().chatTeamView!!.chatFragment as ChatBaseFragment
        waitFor { chat.entries.size == 20 }
        assertEquals("message 5", (chat.entries[0] as MessageModel).message)
        // the host lays out no frames by itself: the list is laid out as a phone screen would
        val list = chat.recyclerView!!
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        check(list.childCount in 1..19) { "the list shows ${list.childCount} of 20 entries" }
        list.scrollBy(0, -100_000)
        waitFor { chat.entries.size == 25 }
        assertEquals("message 0", (chat.entries[0] as MessageModel).message)
    }
}
