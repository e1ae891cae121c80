/*
 * Feeds hand-built RemoteMessage objects to the Firebase messaging service and checks what comes
 * out. A status push becomes an in-app broadcast, each notifying type posts on its own channel,
 * and card notifications open their own card. Silent team pushes only change TeamActions.teamIds,
 * and a new token reaches the stub backend once a user is signed in. The backend starts once for
 * the class, and each test gets its own service from Robolectric.
 */
package uk.co.lanridor.common.firebase

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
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
import cards.TeamActions
import stubs.backend.StubBackend
import uk.co.lanridor.SignedInApp

/** Push messages: each kind the service handles ends as the broadcast or the notification the code gives it. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    companion object {
        private lateinit var backend: StubBackend

        /**
         * Port 0 takes a free port; the URL goes into lanridor.api.url before any test's
         * Application is created, since the app takes its backend from that setting.
         */
        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(IxtaliaFirebaseMessagingService::class.java)

    /**
     * Each pair becomes a string extra. A title also adds the notification keys, with the body set
     * to the title plus " body" (Card gives Card body), so only pushes with a title carry a
     * notification.
     */
    private fun push(vararg data: Pair<String, String>, title: String? = null): RemoteMessage {
        val bundle = Bundle()
        data.forEach { bundle.putString(it.first, it.second) }
        if (title != null) {
            bundle.putString("gcm.n.e", "1")
            bundle.putString("gcm.n.title", title)
            bundle.putString("gcm.n.body", "$title body")
        }
        return RemoteMessage(bundle)
    }

    /**
     * Channel ids of every notification posted so far; an empty list means nothing was posted.
     */
    private fun channels(): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { it.channelId }

    @Test
    fun aStatusPushIsBroadcastInTheAppAndPostsNothing() {
        service.onMessageReceived(push("status" to "BUSY", "user_id" to "7"))
        // single() also fails if the status push sent more or fewer than one broadcast.
        val intent = shadowOf(app).broadcastIntents.single()
        assertEquals("uk.co.lanridor.firebase.USER_STATUS_CHANGED", intent.action)
        assertEquals(app.packageName, intent.`package`)
        assertEquals("BUSY", intent.getStringExtra("status"))
        assertEquals("7", intent.getStringExtra("user_id"))
        assertTrue(channels().isEmpty())
    }

    @Test
    fun eachNotifyingKindPostsOnItsOwnChannel() {
        service.onMessageReceived(push("type" to "CARD_ASSIGNMENT", "card_id" to "3", title = "Card"))
        service.onMessageReceived(push("type" to "NOTIFICATIONS_ENABLED", title = "Unmuted"))
        service.onMessageReceived(push("type" to "ADVICE_CONVERSATION_RESOLUTION", title = "Resolved"))
        service.onMessageReceived(push("type" to "PAGER_UNASSIGNED", title = "Pager"))
        service.onMessageReceived(push("type" to "SOMETHING_ELSE", title = "Other"))
        // Some posting is queued on the main looper, so it is run before the channels are read.
        // SOMETHING_ELSE adds none, leaving four channels for five pushes, sorted so posting order
        // does not matter.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("ForwardAdviceResolutionChannel", "ForwardPatientsChannel", "ForwardUnumteChannel", "IxtaliaPagerChannel"),
            channels().sorted()
        )
    }

    @Test
    fun eachCardPushOpensItsOwnCard() {
        service.onMessageReceived(push("type" to "CARD_ASSIGNMENT", "card_id" to "3", title = "Card 3"))
        service.onMessageReceived(push("type" to "CARD_ASSIGNMENT", "card_id" to "4", title = "Card 4"))
        // Maps each notification's title to the CARD_ID of the last intent its content
        // PendingIntent saved; 0 would mean the extra is missing.
        val opened = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.associate {
            it.extras.getString(Notification.EXTRA_TITLE) to shadowOf(it.contentIntent).savedIntents.last().getLongExtra("CARD_ID", 0)
        }
        assertEquals(mapOf("Card 3" to 3L, "Card 4" to 4L), opened)
    }

    @Test
    fun silentTeamPushesChangeTheMembershipAndPostNothing() {
        service.onMessageReceived(push("type" to "TEAM_ASSIGNMENT_SILENT", "related_resource_id" to "41", "user_id" to "2"))
        service.onMessageReceived(push("type" to "TEAM_ASSIGNMENT_SILENT", "related_resource_id" to "42", "user_id" to "2"))
        service.onMessageReceived(push("type" to "TEAM_DISCHARGEMENT_SILENT", "related_resource_id" to "41", "user_id" to "2"))
        // Assigning 41 and 42, then discharging 41, leaves 42 in the set and 41 out.
        assertTrue(42L in TeamActions.teamIds && 41L !in TeamActions.teamIds)
        assertTrue(channels().isEmpty())
    }

    @Test
    fun aNewTokenReachesTheBackendOnlyWhileSignedIn() {
        service.onNewToken("token-before")
        val user = SignedInApp.signUp(backend, "push-${System.nanoTime()}@example.com", "Pat")
        service.onNewToken("token-after")
        val deadline = System.currentTimeMillis() + 10_000
        // The upload is asynchronous, so this polls every 50 ms for up to 10 s until the stub
        // backend holds a token for the user.
        while (backend.fcmToken(user.userId) == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("token-after", backend.fcmToken(user.userId))
    }
}
