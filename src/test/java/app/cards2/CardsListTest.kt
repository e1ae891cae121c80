/*
 * Drives the team cards screen end to end under Robolectric against a stub backend shared by all
 * tests. Each test signs up a fresh user, creates a team and cards over the backend's HTTP API,
 * opens CardsListActivity for that team, acts on its views, then checks both the presenter's items
 * and the backend's stored cards. The companion's waitFor pumps the main looper while polling, so
 * every step that waits on background work goes through it. signedInWithTeamCard must run before
 * the screen is opened, since it sets the user and team that the screen and the backend queries
 * read.
 */
package app.cards2

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.screen.carddetails.CardDetailsActivity
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.screen.cards.redesigned.activity.CardsListActivity
import uk.co.lanridor.screen.patientprofile.PatientInfoFragment
import uk.co.lanridor.screen.patientprofile.PatientProfileActivity

/** The team's cards list (CardsListActivity with the cards list fragment), signed in, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CardsListTest {

    companion object {
        /**
         * Shared by every test in the class; the offline test stops it and puts a new one here, so
         * later tests reach a running backend.
         */
        lateinit var backend: StubBackend

        @JvmStatic @BeforeClass
        fun start() {
            // Started before any activity is built; its base URL is published as a system
            // property, the same way each time the backend is replaced.
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stop() = backend.stop()

        /** Runs the main looper until [done] holds (background Rx work answers meanwhile). */
        fun waitFor(what: String, done: () -> Boolean) {
            // Polls for up to 20 seconds: each round runs the main looper's queued tasks, checks
            // done, then sleeps 50 ms so background threads can advance; on timeout the
            // AssertionError names what was awaited.
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(50)
            }
            throw AssertionError("timed out waiting for $what")
        }

        /**
         * Depth-first with the root checked first: returns the first view of the type that passes
         * test, searching children in index order, or null; the !! cast cannot fail because
         * isInstance was checked.
         */
        fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
            if (type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
            return null
        }
    }

    private lateinit var user: SignedInApp
    /**
     * Zero until signedInWithTeamCard creates the team; the intent extras and the backend queries
     * read it.
     */
    private var team = 0L

    private fun openTeamCards(): Pair<CardsListActivity, CardsListFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CardsListActivity::class.java)
            .putExtra("TEAM_ID", team).putExtra("TITLE", "Ward 1")
        val activity = Robolectric.buildActivity(CardsListActivity::class.java, intent).setup().visible().get()
        // single() throws unless exactly one fragment is present, so it runs only after this wait.
        waitFor("the cards list") { activity.supportFragmentManager.fragments.isNotEmpty() }
        val fragment = activity.supportFragmentManager.fragments.single() as CardsListFragment
        return activity to fragment
    }

    private fun signedInWithTeamCard(title: String): Long {
        // nanoTime keeps each sign-up address distinct on the shared backend.
        user = SignedInApp.signUp(backend, "cards${System.nanoTime()}@example.org", "Ann")
        team = user.backend.post(user.accessToken, "api/v4/teams", """{"name":"Ward 1"}""").getLong("id")
        // Creates a card with one task titled Bloods, assigned to the new team, and returns the
        // card's id from the response.
        return user.backend.post(user.accessToken,
            "api/v4/cards-multiple-reassign?assignee=teams&assignee_id=$team&with_empty_task=false",
            """{"title":"$title","tasks":[{"title":"Bloods"}]}""").getLong("id")
    }

    private fun cardsAtBackend() =
        user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign?assignee=team&assignee_id=$team")
            .getJSONArray("results")

    @Test
    fun listsCreatesAndCompletesATaskWithUndoThenDiscardsTheEmptiedCard() {
        // An empty title, so once its only task is completed the card has nothing left and the
        // discard dialog can appear.
        val cardId = signedInWithTeamCard("")
        val (activity, fragment) = openTeamCards()
        waitFor("the team's card in the list") {
            // items may be null before the first load; == true counts that as not yet.
            fragment.cardsListPresenter!!.items?.any { it is com.ixtalia.api.common.model.card.CardModel && it.id == cardId } == true
        }
        val list = find(activity.window.decorView, RecyclerView::class.java) { it.id == R.id.recyclerView }!!

        // create: the empty card's title
        val emptyCard = find(list, TextView::class.java) { it.id == R.id.title && it.parent?.parent == list }!!
        // The tap both creates a card at the backend and starts the details screen for result,
        // which the next lines check.
        emptyCard.performClick()
        // peek leaves the intent queued; the next line then takes it from the shadow's queue.
        waitFor("the created card's details screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val details = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CardDetailsActivity::class.java.name, details.component!!.className)
        // Two cards: the one set up for the test plus the one just created from the empty card.
        assertEquals(2, cardsAtBackend().length())

        // complete the task, then undo it from the snackbar
        val task = find(list, CheckBox::class.java)!!
        // The click's effect is confirmed at the backend by polling cardTaskCompleted until some
        // task of the card reports completed.
        task.performClick()
        waitFor("the task completed at the backend") { cardTaskCompleted(cardId) }
        // A lambda, so each call searches the current view tree for the snackbar's action button.
        val undoAction = { find(activity.window.decorView, TextView::class.java) { it.id == com.google.android.material.R.id.snackbar_action } }
        waitFor("the undo offer") { undoAction() != null }
        val undo = undoAction()!!
        // Any dialog still showing is dismissed first, so the undo tap reaches the snackbar with
        // no dialog open.
        ShadowDialog.getLatestDialog()?.dismiss()
        undo.performClick()
        waitFor("the task open again at the backend") { !cardTaskCompleted(cardId) }

        // complete it again: the card has no title, subtitle or open task left, so it may be discarded
        waitFor("the task row again") { find(list, CheckBox::class.java) { !it.isChecked } != null }
        find(list, CheckBox::class.java) { !it.isChecked }!!.performClick()
        // as? lets the wait keep polling while the latest dialog is null or not an AlertDialog.
        waitFor("the discard dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Done once no entry in the backend's results has the card's id.
        waitFor("the card deleted at the backend") { cardsAtBackend().let { cards -> (0 until cards.length()).none { cards.getJSONObject(it).getLong("id") == cardId } } }
        waitFor("the card gone from the list") {
            // EmptyCardModel items are skipped, so only a real card with that id keeps the wait
            // going.
            fragment.cardsListPresenter!!.items!!.none { it is com.ixtalia.api.common.model.card.CardModel && it !is uk.co.lanridor.data.model.ui.EmptyCardModel && it.id == cardId }
        }
    }

    @Test
    fun aCardReassignedOutOfReachComesBackOnUndo() {
        // This first card keeps the team's list populated; the card under test is the next one,
        // created with a patient and with_empty_task=true.
        signedInWithTeamCard("Bloods")
        val cardId = user.backend.post(user.accessToken,
            "api/v4/cards-multiple-reassign?assignee=teams&assignee_id=$team&with_empty_task=true",
            """{"title":"Bed 9","patient":{"first_name":"Jo","last_name":"Bloggs"}}""").getLong("id")
        // A second user signs up and creates their own team, which becomes the reassignment target
        // below.
        val bobsTeam = user.backend.post(user.backend.signUp("bob${System.nanoTime()}@example.org", "Bob"),
            "api/v4/teams", """{"name":"Ward 7"}""").getLong("id")
        val (activity, _) = openTeamCards()
        // Searched anew on each call, so it finds the Bed 9 row after the list rebinds, and null
        // while it is absent.
        val title = { find(activity.window.decorView, TextView::class.java) { it.id == R.id.title && it.text.toString() == "Bed 9" } }
        waitFor("the card in the list") { title() != null }

        // the card's details, its patient profile, the reassignment to a team the user is not in
        title()!!.performClick()
        // The tap starts details at once, so no wait precedes taking the intent; Robolectric does
        // not launch it, so the test builds the activity from that intent.
        val toDetails = shadowOf(activity).nextStartedActivityForResult
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, toDetails.intent).setup().visible().get()
        waitFor("the card's details") { details.findViewById<TextView>(R.id.title).text.toString() == "Bed 9" }
        shadowOf(details).clickMenuItem(R.id.patientProfile)
        // Same pattern: the menu tap only records the intent, and the profile is built from it.
        val toProfile = shadowOf(details).nextStartedActivityForResult
        val profile = Robolectric.buildActivity(PatientProfileActivity::class.java, toProfile.intent).setup().visible().get()
        waitFor("the patient") { profile.supportFragmentManager.fragments.any { it is PatientInfoFragment } && profile.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        // The picked list holds only the other user's team.
        val picked = arrayListOf(TeamModel(bobsTeam, "Ward 7", setOf<Long>(), null, null, null, null, true, true, false, false))
        // Calls the fragment's result handler directly with request code 1624 and RESULT_OK, as if
        // a team picker had returned this list.
        profile.supportFragmentManager.fragments.filterIsInstance<PatientInfoFragment>().single()
            .onActivityResult(1624, Activity.RESULT_OK, Intent().putExtra("EXTRA_SELECTED_TEAM_MODELS", picked))
        waitFor("the profile closed") { profile.isFinishing }
        // The profile finishes with code 303, which the test forwards unchanged to details and
        // then to the list.
        assertEquals(303, shadowOf(profile).resultCode)
        // The move is already stored at the backend before any undo.
        assertEquals(bobsTeam, card(cardId).getLong("team_id"))

        // the result goes back through the details screen to the list, which offers the undo
        shadowOf(details).receiveResult(toProfile.intent, 303, shadowOf(profile).resultIntent)
        // Receiving 303 makes details finish too, with its own result intent that is passed on
        // next.
        assertTrue(details.isFinishing)
        // The list receives 303 with details' result intent, which leads to the snackbar offering
        // undo.
        shadowOf(activity).receiveResult(toDetails.intent, 303, shadowOf(details).resultIntent)
        val undoAction = { find(activity.window.decorView, TextView::class.java) { it.id == com.google.android.material.R.id.snackbar_action } }
        waitFor("the undo offer") { undoAction() != null }
        undoAction()!!.performClick()

        // After undo the card's team_id is the original team again, and the card shows in the list
        // again.
        waitFor("the card back with the team") { card(cardId).getLong("team_id") == team }
        waitFor("the card in the list again") { title() != null }
    }

    @Test
    fun aListClosedWhileOfflineDoesNotReloadWhenTheConnectionComesBack() {
        signedInWithTeamCard("Bloods")
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The current capabilities are saved so the finally block can put them back for later
        // tests.
        val offline = manager.getNetworkCapabilities(manager.activeNetwork)
        val intent = Intent(RuntimeEnvironment.getApplication(), CardsListActivity::class.java)
            .putExtra("TEAM_ID", team).putExtra("TITLE", "Ward 1")
        // The controller is kept, not just the activity, so lifecycle steps can be driven below.
        val screen = Robolectric.buildActivity(CardsListActivity::class.java, intent).setup().visible()
        // A lambda, so the fragment is looked up on the live activity each time.
        val fragment = { screen.get().supportFragmentManager.fragments.single() as CardsListFragment }
        waitFor("the team's cards") { fragment().cardsListPresenter?.items?.any { it is com.ixtalia.api.common.model.card.CardModel && it.title == "Bloods" } == true }
        // With the backend stopped, the screen's requests fail.
        backend.stop()
        try {
            // back on the list while offline: the reload fails, then the list is closed
            screen.pause().resume()
            // The visible label shows the reload's failure reached the screen before it is
            // destroyed.
            waitFor("the no-network label") { screen.get().findViewById<View>(R.id.top_no_network_label)?.visibility == View.VISIBLE }
            screen.pause().stop().destroy()

            // back online later: the closed list's connection check must not reload it
            val internet = ShadowNetworkCapabilities.newInstance()
            // An internet capability is installed for the active network, so the connection looks
            // restored.
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
            // Confirms the app's own connection check now reports connected, so what follows runs
            // with that check passing.
            assertTrue(app.chat.ClientSettings(RuntimeEnvironment.getApplication()).isConnected())
            // Advances the main looper's clock seven seconds, running delayed tasks due in that
            // span; no assertion follows, so the test fails only if one of them throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        } finally {
            // Restores the saved capabilities and starts a new backend with its URL republished,
            // since the old one was stopped.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, offline)
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }
    }

    private fun card(cardId: Long) = user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign/$cardId")

    /**
     * With tasks embedded, a missing tasks array counts as not completed; otherwise any completed
     * task makes this true.
     */
    private fun cardTaskCompleted(cardId: Long): Boolean {
        val card = user.backend.get(user.accessToken, "api/v4/cards-multiple-reassign/$cardId?embed=tasks")
        val tasks = card.optJSONArray("tasks") ?: return false
        return (0 until tasks.length()).any { tasks.getJSONObject(it).optBoolean("completed") }
    }
}
