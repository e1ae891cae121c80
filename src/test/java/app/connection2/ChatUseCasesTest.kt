/*
 * One Robolectric test of the app's send and load use cases over its own chat repository, against
 * prosody and a stub backend. Ann is signed into the app's chat, while Bob is a plain Smack
 * connection with his own backend account. Ann's message goes out through SendMessageUseCase and
 * is checked on Bob's side. Bob's two answers then carry the extensions the app reads.
 * LoadMessagesUseCase is polled until all three messages come back with their ownership, grouping
 * and unread marker.
 */
package app.connection2

import app.chat.gson.ChatEntryUtils
import chat.ChatType
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend
import uk.co.lanridor.LanriDor
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.usecase.mim.LoadMessagesParams
import uk.co.lanridor.data.model.usecase.mim.SendMessageParams
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.mim.LoadMessagesUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The chat use cases (usecase/mim) over the app's own chat client, against the prosody chat server. */
@RunWith(RobolectricTestRunner::class)
class ChatUseCasesTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startServers() {
            ChatServer.start()
            backend = StubBackend.start(0)
            // Must run before any sign-up, so that this run's users get chat logins the server has
            // not kept from an earlier run.
            ChatServer.freshUserIds(backend)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }
    }

    @Test
    fun aMessageSentIsReceivedAndTheAnswersAreLoadedGroupedAndUnread() {
        val ann = ChatServer.signedInChat(backend, "Ann")
        val bobToken = ann.backend.signUp("bob-${UUID.randomUUID()}@example.com", "Bob")
        val bobId = ann.backend.get(bobToken, "api/v5/users/current").getLong("id").toString()
        val bob = ChatServer.register(bobId, bobToken)
        // The queue holds one message: a second matching message arriving before the poll would
        // make add throw inside the listener.
        val received = ArrayBlockingQueue<Message>(1)
        // Only stanzas with a body are queued, so body-less messages such as chat markers do not
        // fill the single slot.
        bob.addAsyncStanzaListener({ received.add(it as Message) }, { it is Message && it.body != null })
        val repository = (RuntimeEnvironment.getApplication() as LanriDor).mimRepositoryComponent.getMimRepository()
        val keepSession = KoinJavaComponent.get<KeepSessionUseCase>(KeepSessionUseCase::class.java)

        SendMessageUseCase(keepSession, repository).run(SendMessageParams("hello", bobId, false, "Bob", ChatType.DIRECT)).blockingGet()

        val message = received.poll(15, TimeUnit.SECONDS)
        assertEquals("hello", message?.body)
        // The sender's full address carries a resource. asBareJid strips it, leaving the user id
        // at the service name.
        assertEquals("${ann.userId}@${ChatServer.SERVICE}", message!!.from.asBareJid().toString())

        // Bob answers as the app sends (its send time, display names); the stamp the backend's chat
        // server puts on each message (forward:timestamp) is added here, as prosody puts none.
        for (answer in listOf("hi Ann", "on my way")) {
            // The same millisecond value goes into both the send stamp and the server stamp.
            val now = System.currentTimeMillis().toString()
            bob.sendStanza(bob.stanzaFactory.buildMessageStanza().ofType(Message.Type.chat)
                .to(JidCreate.entityBareFrom("${ann.userId}@${ChatServer.SERVICE}")).setBody(answer).setSubject("text/plain")
                .addExtension(StandardExtensionElement.builder("display-names", "forward:display-names")
                    .addAttribute("sender", "Bob Tester").addAttribute("recipient", "Ann Tester").build())
                .addExtension(StandardExtensionElement.builder("data", "forward:send-timestamp").addAttribute("timestamp", now).build())
                .addExtension(StandardExtensionElement.builder("data", "forward:timestamp").addAttribute("timestamp", now).build())
                .build())
            // The 5 ms pause gives the two answers distinct timestamps, so their order in the
            // loaded list is fixed.
            Thread.sleep(5)
        }
        val load = LoadMessagesUseCase(keepSession, repository, ChatEntryUtils)
        var loaded = load.run(LoadMessagesParams(bobId, false, 0, 20)).blockingGet()
        val deadline = System.currentTimeMillis() + 15_000
        // Bob's answers reach Ann asynchronously. The load is repeated every 100 ms, for up to 15
        // s, until it returns at least three messages.
        while (loaded.messages.size < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            loaded = load.run(LoadMessagesParams(bobId, false, 0, 20)).blockingGet()
        }
        val messages = loaded.messages.map { it as MessageModel }
        assertEquals(listOf("hello", "hi Ann", "on my way"), messages.map { it.message })
        assertEquals(listOf(true, false, false), messages.map { it.isMyMessage })
        // Bob's two answers group: the first shows the header, the second the footer
        assertEquals(listOf(true, true, false), messages.map { it.isShowHeader })
        assertEquals(listOf(true, false, true), messages.map { it.isShowFooter })
        // The last unread message is Bob's second answer, the final item of the loaded list.
        assertEquals(messages.last().id, loaded.lastUnreadMessageId)
        bob.disconnect()
    }
}
