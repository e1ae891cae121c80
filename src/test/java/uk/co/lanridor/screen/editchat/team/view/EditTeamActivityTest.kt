package uk.co.lanridor.screen.editchat.team.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import org.json.JSONObject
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
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import java.util.UUID

/** Creating and editing a team, and creating a forum, saved to the backend. */
@RunWith(RobolectricTestRunner::class)
class EditTeamActivityTest {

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

    private fun signedIn(name: String): SignedInApp {
        return SignedInApp.signUp(backend, "$name-${UUID.randomUUID()}@example.com", name)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /** The user's teams and forums on the backend, by name. */
    private fun teamsOf(user: SignedInApp): Map<String, JSONObject> {
        val all = user.backend.get(user.accessToken, "api/v4/teams-with-advices-conversations")
        return listOf("teams", "forums").flatMap { kind ->
            val list = all.getJSONArray(kind)
            (0 until list.length()).map { list.getJSONObject(it) }
        }.associateBy { it.getString("name") }
    }

    private fun editTeam(teamId: Long) = Robolectric.buildActivity(EditTeamActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditTeamActivity::class.java).putExtra("TEAM_ID", teamId)).setup()

    @Test
    fun createsATeamThenRenamesIt() {
        val user = signedIn("Ann")
        val create = editTeam(-1L).get()
        create.dataBinding.nameEditText.setText("Ward 7")
        shadowOf(create).clickMenuItem(R.id.save)
        waitFor { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        val team = teamsOf(user).getValue("Ward 7")
        assertTrue(team.optString("mim_id").isNotEmpty())

        val edit = editTeam(team.getLong("id")).get()
        val name = edit.dataBinding.nameEditText
        waitFor { name.text.toString() == "Ward 7" }
        name.setText("Ward 8")
        shadowOf(edit).clickMenuItem(R.id.save)
        waitFor { edit.isFinishing }
        assertEquals("Ward 8", user.backend.get(user.accessToken, "api/v4/teams/${team.getLong("id")}").getString("name"))
    }

    @Test
    fun aNewTeamNeedsAName() {
        val user = signedIn("Bea")
        val create = editTeam(-1L).get()
        create.dataBinding.nameEditText.setText("  ")
        shadowOf(create).clickMenuItem(R.id.save)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(create.isFinishing)
        assertTrue(teamsOf(user).isEmpty())
    }

    @Test
    fun createsAForum() {
        val user = signedIn("Cy")
        val forum = Robolectric.buildActivity(EditForumActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditForumActivity::class.java)
                .putExtra("FORUM_ID", -1L).putExtra("FORUM_STATE", "CREATE")).setup().get()
        forum.dataBinding.forumName.setText("Night shift")
        forum.dataBinding.description.setText("handover")
        shadowOf(forum).clickMenuItem(R.id.save)
        waitFor { teamsOf(user).containsKey("Night shift") }
    }
}
