/*
 * Robolectric test of the team picker against a stub backend started once per class. It signs up a
 * user who creates one team and a second user who creates another, then opens the picker with a
 * title. It polls the presenter's team list until it fills, and checks that exactly the user's own
 * team is listed, along with the toolbar title.
 */
package uk.co.lanridor.screen.selectteam.simpleteam

import android.content.Intent
import android.os.Looper
import android.widget.TextView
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
import uk.co.lanridor.data.model.ui.TeamModel
import java.util.UUID

/** The team picker lists the signed-in user's teams. */
@RunWith(RobolectricTestRunner::class)
class SelectTeamActivityTest {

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

    @Test
    fun theUsersTeamsAreListed() {
        val me = SignedInApp.signUp(backend, "ann-${UUID.randomUUID()}@example.com", "Ann")
        me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 4"}""")
        // signUp returns the new user's token, which is then used to create a team owned by
        // someone else.
        val other = me.backend.signUp("olga-${UUID.randomUUID()}@example.com", "Olga")
        me.backend.post(other, "api/v4/teams", """{"name":"Not mine"}""")

        val screen = Robolectric.buildActivity(SelectTeamActivity::class.java, Intent(
            RuntimeEnvironment.getApplication(), SelectTeamActivity::class.java
        ).putExtra("EXTRA_TITLE", "Teams")).setup().get()
        val end = System.currentTimeMillis() + 20_000
        // The loop stops quietly at the deadline, so a timeout shows up as the assertion's actual
        // list rather than a separate error.
        while (screen.presenter.presenter.teams.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        // Exactly one name means the other user's team is excluded and the user's team appears
        // once.
        assertEquals(listOf("Ward 4"), screen.presenter.presenter.teams.map { (it as TeamModel).name })
        assertEquals("Teams", screen.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())
    }
}
