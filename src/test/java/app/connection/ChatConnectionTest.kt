/*
 * Robolectric tests of how the app's chat connection reacts to its screens leaving and returning,
 * against the prosody server and a stub backend started once per class. Each test signs a user
 * into the app's chat and takes the live connection from MimManager. A plain Activity's pause/stop
 * and start stand for going to the background and coming back. Setting up the screen makes the app
 * start PostponedMimDisconnectService, which Robolectric only records. Each test therefore builds
 * and starts the service itself from the recorded intent, and waitFor pumps the main looper until
 * the expected state is reached.
 */
package app.connection

import android.app.Activity
import android.os.Looper
import app.chat.gson.MimManager
import app.connection2.ChatServer
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Presence
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.zaldemex.internal.connection.PostponedMimDisconnectService
import java.util.concurrent.LinkedBlockingQueue

/** The chat connection follows the app: away in the background it disconnects, back in front it reconnects. */
@RunWith(RobolectricTestRunner::class)
class ChatConnectionTest {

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

        /** Runs the main looper until the condition holds (20 s at most). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }
    }

    @Test
    fun backgroundDisconnectsAfterAWhileAndTheNextStartReconnectsAndAnnouncesPresence() {
        ChatServer.signedInChat(backend, "Ann")
        val app = RuntimeEnvironment.getApplication()
        val connection = MimManager.INSTANCE.client.connectionProvider.connection!!
        val presences = LinkedBlockingQueue<Presence>()
        // Records each presence stanza the app's connection sends from this point on.
        connection.addStanzaSendingListener({ presences.add(it as Presence) }, StanzaTypeFilter.PRESENCE)

        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals(PostponedMimDisconnectService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(PostponedMimDisconnectService::class.java, started).create()
        // startCommand delivers the recorded intent to the service with flags 0 and start id 1.
        service.startCommand(0, 1)

        // Drops the presences sent while signing in, so the poll below sees only what going to the
        // background sends.
        presences.clear()
        screen.pause().stop()
        waitFor { !connection.isConnected }
        // poll() does not wait: by the time the connection is closed, the unavailable presence
        // must already have been recorded.
        assertEquals(Presence.Type.unavailable, presences.poll()?.type)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)

        presences.clear()
        screen.start()
        waitFor { connection.isAuthenticated && presences.any { it.type == Presence.Type.available } }
    }

    @Test
    fun comingBackWithinTheDelayKeepsTheConnection() {
        ChatServer.signedInChat(backend, "Bea")
        val app = RuntimeEnvironment.getApplication()
        val connection = MimManager.INSTANCE.client.connectionProvider.connection!!
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val service = Robolectric.buildService(PostponedMimDisconnectService::class.java, shadowOf(app).nextStartedService).create()
        service.startCommand(0, 1)

        screen.pause().stop()
        // Start follows stop at once, well inside the delay, so the service ends itself while the
        // connection stays authenticated.
        screen.start()
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        assertTrue(connection.isAuthenticated)
    }
}
