/*
 * Checks how SearchResultViewState turns a user into a result row's main line and subtitle. The
 * role and speciality are joined, the biography is used when both are empty, lines are hidden when
 * nothing is left, and a role with its own string resource is shown localized.
 */
package search.model

import android.view.View
import org.robolectric.RuntimeEnvironment
import app.model.SpecialityUIM
import app.ui3.StringResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules a user search result row is shown by. */
@RunWith(RobolectricTestRunner::class)
class SearchResultViewStateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val strings = StringResources(app)

    /**
     * Only role, group, speciality, biography and organisation vary; the id, names and status are
     * fixed, and group and speciality go into one SpecialityUIM.
     */
    private fun user(role: String, group: String, speciality: String, biography: String, organisation: String) =
        SearchResultUserUIM(1, "Ada Lovelace", "active", role, biography, SpecialityUIM(2, group, speciality), organisation, "Ada", "Lovelace")

    @Test
    fun roleAndSpecialityAreJoinedByTheFormatString() {
        val state = SearchResultViewState(app, user("Nurse", "Surgery", "Cardiac", "bio", "Ward 7"), false, strings)

        assertEquals("Nurse, Surgery: Cardiac", state.displayText)
        assertEquals(View.VISIBLE, state.displayVisibility)
        assertEquals("Ward 7", state.subtitle)
        assertEquals(View.VISIBLE, state.subtitleVisibility)
    }

    @Test
    fun emptySpecialityFallsBackToTheBiography() {
        // Role and speciality are empty, and the group Surgery alone does not make a line, so the
        // biography is shown; the empty organisation hides the subtitle.
        val state = SearchResultViewState(app, user("", "Surgery", "", "Writes code", ""), false, strings)

        assertEquals("Writes code", state.displayText)
        assertEquals(View.GONE, state.subtitleVisibility)
    }

    @Test
    fun nothingToShowHidesTheLine() {
        val state = SearchResultViewState(app, user("", "Surgery", "", "", ""), false, strings)

        assertEquals("", state.displayText)
        assertEquals(View.GONE, state.displayVisibility)
    }

    @Test
    fun aKnownRoleIsLocalizedThroughItsString() {
        // Only this case passes true as the third argument; role civ is then shown as the text of
        // R.string.role_civ, not as given.
        val state = SearchResultViewState(app, user("civ", "Surgery", "", "", ""), true, strings)

        assertEquals(app.getString(uk.co.lanridor.R.string.role_civ), state.displayText)
    }
}
