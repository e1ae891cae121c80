package app.chats

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.connection2.ChatServer
import com.ixtalia.StubBackendSession
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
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

    private fun secondUser(name: String): Pair<Long, XMPPTCPConnection> {
        val session = StubBackendSession(backend)
        val token = session.signUp("$name-${UUID.randomUUID()}@example.com", name)
        val id = session.get(token, "api/v5/users/current").getLong("id")
        return id to ChatServer.register(id.toString(), token)
    }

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

    @Test
    fun anOfflineUserFindsTheConversationsTheServerHoldsAfterSigningIn() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        }
        // Ann has a chat account and is offline while Bob writes to her
        val ann = SignedInApp.signUp(backend, "ann-${UUID.randomUUID()}@example.com", "Ann")
        ChatServer.register(ann.userId.toString(), ann.accessToken).disconnect()
        val annJid = JidCreate.entityBareFrom("${ann.userId}@${ChatServer.SERVICE}")
        val (bobId, bob) = secondUser("Bob")
        val read = LinkedBlockingQueue<Message>()
        bob.addAsyncStanzaListener({ read.add(it as Message) }, { it is Message && it.hasExtension("displayed", "urn:xmpp:chat-markers:0") })
        for (text in listOf("one", "two")) {
            bob.sendStanza(bob.stanzaFactory.buildMessageStanza().to(annJid).ofType(Message.Type.chat).setBody(text).build())
        }

        // she signs in to the chat (as the splash does) and the app comes to the foreground
        val repository = (RuntimeEnvironment.getApplication() as LanriDor).mimRepositoryComponent.mimRepository
        val syncs = LinkedBlockingQueue<MimChangeEvent>()
        repository.eventPublisher.filter { it.type == MimChangeEvent.EventType.SYNC_INBOX }.subscribe { syncs.add(it) }
        ChatConnectUseCase(repository).run().blockingAwait()
        check(ChatAuthenticateUseCase(repository).run(MimIdentity(ann.userId.toString(), "Ann"), ann.accessToken).blockingGet())
        val home = Robolectric.buildActivity(HomeBottomBarActivity::class.java).setup()
        val inbox = home.get().homeView.chatsFragment.inboxViewModel()
        syncs.poll(20, TimeUnit.SECONDS)!!
        waitFor { direct(inbox, bobId)?.lastMessage?.let { it.message == "two" && it.unreadMessagesCount == 2 } == true }

        // reading the chat marks it read on the server: the next sync (back in the foreground) keeps it read
        val chat = Robolectric.buildActivity(ChatDirectActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChatDirectActivity::class.java)
            .putExtra("CONVERSATION_ID", "$bobId").putExtra("CONVERSATION_TITLE", "Bob").putExtra("RECIPIENT_ID", bobId)).setup()
        read.poll(15, TimeUnit.SECONDS)!!
        chat.pause().stop().destroy()
        home.pause().stop()
        home.start().resume()
        syncs.poll(20, TimeUnit.SECONDS)!!
        val settled = System.currentTimeMillis() + 2_000
        waitFor { System.currentTimeMillis() > settled }
        assertEquals(0, direct(inbox, bobId)!!.lastMessage.unreadMessagesCount)
        bob.disconnect()
    }
}
