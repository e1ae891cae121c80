/*
 * Opens VideoCallFragment in a Robolectric activity against one stub backend shared by the class.
 * It creates a meeting, then checks the link and the SMS the backend records. open() signs up a
 * fresh user and seeds the remote-config SMS key first, and waitFor drives the main looper until
 * asynchronous results land.
 */
package videocall.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp

/** Video call: the screen creates a meeting and sends its link by SMS to the typed numbers. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    companion object {
        private lateinit var backend: StubBackend

        /**
         * Runs once before any test, so both URL properties name the backend before any fragment
         * is created. The link check in the first test expects the backend's base URL as its
         * prefix.
         */
        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
            System.setProperty("lanridor.meeting.url", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun open(): VideoCallFragment {
        // nanoTime keeps each sign-up's email distinct on the backend that the two tests share.
        SignedInApp.signUp(backend, "video-${System.nanoTime()}@example.com", "Vic")
        // The SMS gateway's key, as the remote configuration gives it to a device
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("sms_service_api_key" to "sms-key"))
        // setDefaultsAsync completes later. Waiting until the key reads back makes it available
        // before the fragment starts.
        waitFor { config.getString("sms_service_api_key") == "sms-key" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = VideoCallFragment()
        // commitNow attaches the fragment at once, so its binding is ready when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Polls for up to 10 s, idling the main looper each turn so that posted work and callbacks
     * run. The last assert fails the test if the condition still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun aMeetingIsCreatedAndItsLinkSentBySms() {
        val fragment = open()
        fragment.binding.createCallButton.performClick()
        waitFor { fragment.binding.linkText.text.isNotEmpty() }
        val link = fragment.binding.linkText.text.toString()
        assertTrue(link.startsWith(backend.baseUrl() + "meetings/"))
        assertEquals(View.VISIBLE, fragment.binding.detailsGroup.visibility)

        fragment.binding.phoneCountryCode.setText("+447700900123")
        fragment.binding.sendButton.performClick()
        waitFor { backend.smsTo("+447700900123") != null }
        assertTrue(backend.smsTo("+447700900123")!!.contains(link))
        // Waits for loading to clear, so the send has finished before the test ends.
        waitFor { fragment.viewModel.loading.value == false }
    }

    @Test
    fun noNumberAndNoRecipientSendsNothing() {
        val fragment = open()
        fragment.binding.createCallButton.performClick()
        waitFor { fragment.binding.linkText.text.isNotEmpty() }
        fragment.binding.phoneCountryCode.setText("   ")
        fragment.binding.sendButton.performClick()
        // A blank number sends nothing. After one idle, loading stays false, no SMS is recorded
        // and the meeting link is kept.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.viewModel.loading.value!!)
        assertEquals(null, backend.smsTo("   "))
        assertNotNull(fragment.viewModel.meetingLink.value)
    }
}
