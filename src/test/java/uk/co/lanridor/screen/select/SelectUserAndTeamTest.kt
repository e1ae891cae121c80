/*
 * Robolectric test of the people-and-teams picker against a stub backend started once per class.
 * It signs up a user and a colleague, creates a team and a card assigned to it, and opens the
 * picker with the card's id. The test then waits until the colleague is both in the view's model
 * and in a rendered row, taps that row, and checks that exactly that one user comes back as the
 * result.
 */
package uk.co.lanridor.screen.select

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.ui.UserModel
import selection.SelectType
import java.util.UUID

/** The people-and-teams picker, as a patient's card assignment opens it: the people are listed, a tap picks one. */
@RunWith(RobolectricTestRunner::class)
class SelectUserAndTeamTest {

    companion object {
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

    /**
     * Up to 20 seconds of looper idling and 100 ms sleeps. It throws IllegalStateException "timed
     * out" if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun thePeopleAreListedAndATappedOneIsPicked() {
        val me = SignedInApp.signUp(backend, "ann-${UUID.randomUUID()}@example.com", "Ann")
        val colleague = "Bob${UUID.randomUUID().toString().take(6)}"
        // The colleague signs up through the same session helper, so they join the backend the
        // picker reads from.
        me.backend.signUp("$colleague@example.com", colleague)
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 1"}""").getLong("id")
        // The card is created already assigned to the new team, and its id is passed to the picker
        // as EXTRA_CARD_ID.
        val card = me.backend.post(me.accessToken, "api/v4/cards-multiple-reassign?assignee=teams&assignee_id=$team&with_empty_task=false",
            """{"title":"Review","tasks":[{"title":"Bloods"}]}""").getLong("id")

        // as the patient profile opens the assignment (PatientProfilePresenter.requestAssignmentScreen)
        val screen = Robolectric.buildActivity(SelectUserAndTeamActivity::class.java, Intent(
            RuntimeEnvironment.getApplication(), SelectUserAndTeamActivity::class.java
        ).putExtra("EXTRA_MODELS_TO_SHOW", SelectType.USERS_AND_TEAMS_FOR_PATIENT).putExtra("EXTRA_CARD_ID", card)
            .putExtra("EXTRA_TITLE", "Assign")).setup().get()
        val view = screen.selectView
        // The model holding the colleague does not mean the row is drawn yet, so the rendered list
        // is awaited separately.
        waitFor { view.userItems.any { it is UserModel && it.firstName == colleague } }

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // contains rather than equals, because a row's name text may hold more than the first
        // name.
        waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.contains(colleague) == true } }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)?.text?.contains(colleague) == true }.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single() fails unless exactly one user was handed back.
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("EXTRA_SELECTED_USER_MODELS") as List<*>
        assertEquals(colleague, (picked.single() as UserModel).firstName)
    }
}
