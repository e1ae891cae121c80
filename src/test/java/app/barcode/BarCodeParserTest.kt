/*
 * Checks how the wristband parsers turn delimited scan strings into a patient or null. The
 * parser's index picks which birth date form it accepts, a missing date yields null, and an
 * unknown gender marker only leaves gender null.
 */
package app.barcode

import com.ixtalia.api.common.model.enums.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.lanridor.screen.carddetails.CardDetailsPresenter
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wristband parsers the card details' scan tries in turn (CardDetailsPresenter.actionItems). */
@RunWith(RobolectricTestRunner::class)
class BarCodeParserTest {

    @Test
    fun pipeFormatsDifferInTheBirthDateOnly() {
        val numeric = PipeBarCodeParser(0).parse("H|NHS123|X|Smith|Jane|01/02/1980|F")!!
        assertEquals("NHS123", numeric.patientIdentificator)
        assertEquals("Smith", numeric.lastName)
        assertEquals(Gender.FEMALE, numeric.gender)
        // The same slash-dated code under index 1 gives null, while the month-name date on the
        // next line parses to the same dob as index 0's slash date.
        assertNull(PipeBarCodeParser(1).parse("H|NHS123|X|Smith|Jane|01/02/1980|F"))
        assertEquals(numeric.dob, PipeBarCodeParser(1).parse("H|NHS123|X|Smith|Jane|01-Feb-1980|F")!!.dob)
    }

    @Test
    fun aCodeWithoutABirthDateGivesNoPatient() {
        assertNull(PipeBarCodeParser(0).parse("H|NHS123|X|Smith|Jane"))
        // firstNotNullOfOrNull returns null only if every parser in the presenter's list rejects
        // the text.
        assertNull(CardDetailsPresenter.actionItems.firstNotNullOfOrNull { it.parse("hello") })
    }

    @Test
    fun anUnknownGenderMarkerStillGivesThePatient() {
        val patient = PipeBarCodeParser(0).parse("H|NHS123|X|Smith|Jane|01/02/1980|U")!!
        assertNull(patient.gender)
        assertEquals("Jane", patient.firstName)
    }

    @Test
    fun prefixedLastNameFormatDropsThePrefix() {
        // The comma format drops the prefix from the last name field, so ABDoe comes back as Doe.
        val patient = MultiFormatBarCodeParser(0).parse("H,NHS9,X,ABDoe,John,05-Mar-1971")!!
        assertEquals("Doe", patient.lastName)
        assertEquals("NHS9", patient.patientIdentificator)
    }
}
