/*
 * Drives Home's pagers tab under Robolectric against a stub backend. One test claims a pager
 * through the search screen's claim dialog and then gives it up, checking the backend's on-call
 * list after each step; the other stops the backend and expects the no-network label. Before each
 * test, a hook turns pagers on in the Remote Config defaults and signs up a fresh user. The
 * waitFor helper polls a condition while draining the main looper, and the pagersTab and
 * positiveButtonOfLatestDialog helpers hold the shared steps of opening the tab and confirming a
 * dialog.
 */
package app.pager.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixtalia.search.view.SearchActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity

/** The pagers tab of Home: the user's on-call pager, claimed and given up, and the pager conversations. */
@RunWith(RobolectricTestRunner::class)
class PagersFragmentTest {

    companion object {
        /**
         * lateinit because it is assigned in start(); the unreachable-server test also replaces it
         * when it restarts the server.
         */
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private lateinit var user: SignedInApp

    @Before
    fun signIn() {
        // pagers are on for everyone in the remote configuration
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("pagers_filter" to "all"))
        // Drained so the pager defaults are applied before Home is built and reads them.
        shadowOf(Looper.getMainLooper()).idle()
        // System.nanoTime keeps each test's sign-up address distinct on the backend that all tests
        // share.
        user = SignedInApp.signUp(backend, "pagers${System.nanoTime()}@example.com", "Pat")
    }

    private fun waitFor(condition: () -> Boolean) {
        // Uses a 20 s wall-clock deadline; each round drains the main looper and sleeps 50 ms so
        // that work off the looper can move on. On expiry, check throws IllegalStateException with
        // "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Home, on its pagers tab (the bottom bar's pagers item), once the tab has loaded. */
    private fun pagersTab(): PagersFragment {
        val home = Robolectric.buildActivity(HomeBottomBarActivity::class.java,
            HomeBottomBarActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get()
        // Setting selectedItemId switches the bottom bar to the pagers item, just as a tap would.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_pagers
        val pagers = home.homeView.pagersFragment
        // Both conditions are required: the list holds items and the progress bar is hidden.
        waitFor { pagers.items.isNotEmpty() && pagers.viewBinding.progressBar.visibility == View.GONE }
        return pagers
    }

    private fun positiveButtonOfLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so whatever the confirmation posts has run before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theUserClaimsAPagerAndGivesItUp() {
        val pagers = pagersTab()
        // Before any claim, the hint shows the claim prompt text.
        assertEquals(pagers.getString(R.string.claim_pager), pagers.viewBinding.claimHintTV.text.toString())
        // Creates the pager straight at the backend; its JSON reply supplies the uuid used for the
        // claim and the checks.
        val pager = user.backend.post(user.accessToken, "api/v4/pagers", """{"name":"Night registrar","description":"Bleep 1234"}""")

        // no pager yet: the pager button searches pagers to claim one
        pagers.viewBinding.pagerInfo.performClick()
        // With no pager held, the click starts the search screen, which is read from the shadow's
        // started activities together with its launchedFromPagers flag.
        val search = shadowOf(pagers.requireActivity()).nextStartedActivity
        assertTrue(search.getBooleanExtra("launchedFromPagers", false))
        val searchScreen = Robolectric.buildActivity(SearchActivity::class.java, search).setup().get()
        // Builds the search screen from the captured intent and opens its claim dialog directly
        // with the pager's uuid, name and description, without running a search.
        searchScreen.showClaimPagerDialog(pager.getString("uuid"), "Night registrar", "Bleep 1234", "")
        positiveButtonOfLatestDialog()
        // The claim goes through the backend; exactly one on-call pager confirms it.
        waitFor { user.backend.get(user.accessToken, "api/v4/pagers/on-call").getJSONArray("on_call_pagers").length() == 1 }

        // An explicit fetch refreshes the tab; once it lands, the query equals the claimed pager's
        // uuid and the hint shows the pager's name.
        pagers.getViewModel().fetchPosts()
        waitFor { pagers.query == pager.getString("uuid") }
        assertEquals("Night registrar", pagers.viewBinding.claimHintTV.text.toString())

        // holding one: the pager button gives it up, once confirmed
        pagers.viewBinding.pagerInfo.performClick()
        // With a pager held, the same click opens a confirmation, and its positive button gives
        // the pager up.
        positiveButtonOfLatestDialog()
        // An empty query, together with zero on-call pagers at the backend, shows that the pager
        // was released.
        waitFor { pagers.query.isEmpty() }
        assertEquals(0, user.backend.get(user.accessToken, "api/v4/pagers/on-call").getJSONArray("on_call_pagers").length())
    }

    @Test
    fun anUnreachableServerShowsTheNoNetworkLabel() {
        // Stopping the class-wide server makes its requests fail; the finally block starts a new
        // one and resets the property so the backend is back for whatever runs next.
        backend.stop()
        try {
            val home = Robolectric.buildActivity(HomeBottomBarActivity::class.java,
                HomeBottomBarActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get()
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.action_pagers
            val pagers = home.homeView.pagersFragment
            waitFor { pagers.viewBinding.topNoNetworkLabel.visibility == View.VISIBLE }
            // While the no-network label shows, the list stays hidden.
            assertEquals(View.GONE, pagers.viewBinding.recyclerView.visibility)
        } finally {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }
    }
}
