package app.connection2

import android.content.Context
import app.chat.gson.MimManager
import app.chat.ui.MessageNotifier
import app.conversation.ReconnectionFilter
import chat.ChatType
import com.ixtalia.preferences.Preferences
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.iqregister.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.parts.Localpart
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scheduling.SchedulerProvider
import session.SessionManager2
import settings.RuntimeSettings
import uk.co.lanridor.data.model.usecase.mim.SendMessageParams
import uk.co.lanridor.data.source.mim.MimRepository
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase
import uk.co.lanridor.usecase.mim.SendMessageUseCase
import uk.co.lanridor.zaldemex.model.MimIdentity
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The chat use cases (usecase/mim) over the app's MimManager client, against the prosody chat server. */
@RunWith(RobolectricTestRunner::class)
class ChatUseCasesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = ChatServer.start()
    }

    private val settings = RuntimeSettings.create()

    /** Registers a chat account the way the backend does when a user signs up. */
    private fun register(login: String, password: String): XMPPTCPConnection {
        val connection = XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
            .setXmppDomain(ChatServer.SERVICE).setHost(settings.chatHost).setPort(settings.chatPort)
            .setSecurityMode(org.jivesoftware.smack.ConnectionConfiguration.SecurityMode.disabled).build())
        connection.connect()
        AccountManager.getInstance(connection).apply { sensitiveOperationOverInsecureConnection(true) }
            .createAccount(Localpart.from(login), password)
        connection.login(login, password)
        return connection
    }

    @Test
    fun connectAuthenticateAndSendAMessageThatTheRecipientReceives() {
        val id = UUID.randomUUID().toString().substring(0, 8)
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("chat", Context.MODE_PRIVATE)
        Preferences.init(prefs)
        val session = SessionManager2(prefs).apply { setAccessToken("token-$id"); setExpiresAt(System.currentTimeMillis() + 3_600_000) }
        register("1$id", "token-$id").disconnect()
        val bob = register("2$id", "secret")
        val received = ArrayBlockingQueue<Message>(1)
        bob.addAsyncStanzaListener({ received.add(it as Message) }, { it is Message && it.body != null })

        MimManager.INSTANCE.init(app, settings.chatHost, settings.chatPort, false, ChatServer.SERVICE, "muclight", "pubsub",
            object : ReconnectionFilter {}, MessageNotifier(Preferences), session)
        val repository = MimRepository()
        ChatConnectUseCase(repository).run().blockingAwait()
        assertTrue(ChatAuthenticateUseCase(repository).run(MimIdentity("1$id", "Alice"), session.mimToken).blockingGet())
        val keepSession = KeepSessionUseCase(GetRefreshTokenUseCase(null, session), RefreshAccessTokenUseCase(null, session, null),
            Preferences, ChatDisconnectUseCase(repository), ChatConnectUseCase(repository), ChatAuthenticateUseCase(repository),
            SchedulerProvider.getInstance(), session)

        SendMessageUseCase(keepSession, repository).run(SendMessageParams("hello", "2$id", false, "Bob", ChatType.DIRECT)).blockingGet()

        val message = received.poll(15, TimeUnit.SECONDS)
        assertEquals("hello", message?.body)
        assertEquals("1$id@${ChatServer.SERVICE}", message!!.from.asBareJid().toString())
        bob.disconnect()
    }
}
