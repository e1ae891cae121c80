package app.chats

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.chat.gson.MimManager
import app.connection2.ChatServer
import com.ixtalia.StubBackendSession
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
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
import stubs.backend.StubBackend
import uk.co.lanridor.LanriDor
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.model.MimIdentity

/** The chats tab takes its conversations from the chat server's inbox each time the app comes to the foreground. */
@RunWith(RobolectricTestRunner::class)
class InboxSyncTest {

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

    /** Another user: signed up on the backend (token, id) and connected to the chat server with Smack. */
    private fun otherUser(name: String): Triple<String, Long, XMPPTCPConnection> {
        val session = StubBackendSession(backend)
        val token = session.signUp("$name-${UUID.randomUUID()}@example.com", name)
        val id = session.get(token, "api/v5/users/current").getLong("id")
        return Triple(token, id, ChatServer.register(id.toString(), token))
    }

    private fun send(from: XMPPTCPConnection, to: String, type: Message.Type, text: String) = from.sendStanza(
        from.stanzaFactory.buildMessageStanza().to(JidCreate.entityBareFrom(to)).ofType(type).setBody(text).build())

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun direct(inbox: InboxViewModel, id: Long) =
        inbox.flatItems.filterIsInstance<DirectConversationModel>().firstOrNull { it.participantBackendId == id }

    private fun group(inbox: InboxViewModel, mimId: String) =
        inbox.flatItems.filterIsInstance<BaseConversationModel>().firstOrNull { it.mimConversationId == mimId }

    /** Signs the app's chat in, as the splash does. */
    private fun signIn(ann: SignedInApp) {
        val repository = (RuntimeEnvironment.getApplication() as LanriDor).mimRepositoryComponent.mimRepository
        ChatConnectUseCase(repository).run().blockingAwait()
        check(ChatAuthenticateUseCase(repository).run(MimIdentity(ann.userId.toString(), "Ann"), ann.accessToken).blockingGet())
    }

    @Test
    fun anOfflineUserFindsTheConversationsTheServerHoldsAfterSigningIn() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        }
        // Ann has a chat account and is offline while Bob writes to her and Carol writes in two of their teams
        val ann = SignedInApp.signUp(backend, "ann-${UUID.randomUUID()}@example.com", "Ann")
        val phone = ChatServer.register(ann.userId.toString(), ann.accessToken)
        phone.disconnect()
        val annJid = "${ann.userId}@${ChatServer.SERVICE}"
        val (_, bobId, bob) = otherUser("Bob")
        val read = LinkedBlockingQueue<Message>()
        bob.addAsyncStanzaListener({ read.add(it as Message) }, { it is Message && it.hasExtension("displayed", "urn:xmpp:chat-markers:0") })
        send(bob, annJid, Message.Type.chat, "one")
        send(bob, annJid, Message.Type.chat, "two")
        val (carolToken, carolId, carol) = otherUser("Carol")
        val teams = listOf("Ward 1", "Ward 2").map {
            ann.backend.post(carolToken, "api/v4/teams", """{"name":"$it","user_ids":[${ann.userId},$carolId]}""")
        }
        val (ward, leaving) = teams.map { "${it.getString("mim_id")}@muclight.${ChatServer.SERVICE}" }
        send(carol, ward, Message.Type.groupchat, "team one")
        send(carol, ward, Message.Type.groupchat, "team two")
        send(carol, leaving, Message.Type.groupchat, "hello")

        // she signs in to the chat and the app comes to the foreground: the sync brings the server's inbox
        val repository = (RuntimeEnvironment.getApplication() as LanriDor).mimRepositoryComponent.mimRepository
        val syncs = LinkedBlockingQueue<MimChangeEvent>()
        repository.eventPublisher.filter { it.type == MimChangeEvent.EventType.SYNC_INBOX }.subscribe { syncs.add(it) }
        signIn(ann)
        val home = Robolectric.buildActivity(HomeBottomBarActivity::class.java).setup()
        val inbox = home.get().homeView.chatsFragment.inboxViewModel()
        syncs.poll(20, TimeUnit.SECONDS)!!
        waitFor { direct(inbox, bobId)?.lastMessage?.let { it.message == "two" && it.unreadMessagesCount == 2 } == true }
        val wardId = teams[0].getString("mim_id")
        waitFor { group(inbox, wardId)?.lastMessage?.let { it.message == "team two" && it.unreadMessagesCount == 2 } == true }
        check(group(inbox, teams[1].getString("mim_id")) != null)

        // she reads Bob's chat; then, while her phone is online and the app is not, Carol takes her out of Ward 2
        val chat = Robolectric.buildActivity(ChatDirectActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChatDirectActivity::class.java)
            .putExtra("CONVERSATION_ID", "$bobId").putExtra("CONVERSATION_TITLE", "Bob").putExtra("RECIPIENT_ID", bobId)).setup()
        read.poll(15, TimeUnit.SECONDS)!!
        chat.pause().stop().destroy()
        home.pause().stop()
        MimManager.INSTANCE.client.connectionProvider.connection!!.disconnect()
        // a new connection: Smack's closed one can send a leftover stanza before a new stream's header (invalid-namespace)
        val online = XMPPTCPConnection(phone.configuration as XMPPTCPConnectionConfiguration)
        online.connect().login(ann.userId.toString(), ann.accessToken)
        val removed = LinkedBlockingQueue<Message>()
        online.addAsyncStanzaListener({ removed.add(it as Message) }, { it is Message && it.hasExtension("urn:xmpp:muclight:0#affiliations") })
        ann.backend.post(carolToken, "api/v4/teams/${teams[1].getLong("id")}/members/remove", """{"user_ids":[${ann.userId}]}""")
        // the phone got the news, so nothing waits for the app but the server's inbox
        removed.poll(15, TimeUnit.SECONDS)!!

        // back: the next sync keeps Bob's chat read (the server's count fell) and drops Ward 2
        signIn(ann)
        home.start().resume()
        syncs.poll(20, TimeUnit.SECONDS)!!
        val settled = System.currentTimeMillis() + 2_000
        waitFor { System.currentTimeMillis() > settled }
        assertEquals(0, direct(inbox, bobId)!!.lastMessage.unreadMessagesCount)
        assertEquals(null, group(inbox, teams[1].getString("mim_id")))
        assertEquals(2, group(inbox, wardId)!!.lastMessage.unreadMessagesCount)
        listOf(online, carol, bob).forEach { it.disconnect() }
    }
}
