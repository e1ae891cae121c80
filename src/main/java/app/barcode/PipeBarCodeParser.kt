/*
 * Parses a pipe-separated barcode into a PatientModel by fixed token position: index 1 is the
 * identifier, 3 and 4 are the last and first names, 5 is the birth date and 6 is the M or F gender
 * marker. The result is null unless at least six tokens are present and the date parses.
 */
package app.barcode

import applog.AppLog
import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.api.common.model.patient.PatientModel

class PipeBarCodeParser(
    val format: Int
) : BarCodeParser() {

    override fun parse(contents: String): PatientModel? {
        AppLog.info("BarCodeParser1", "parse")
        // Kotlin's split with a String delimiter treats "|" literally, not as a regular
        // expression.
        val tokens = contents.split("|")
        return when {
            tokens.size >= 3 -> PatientModel().also {
                if (tokens.isNotEmpty()) it.patientIdentificator = tokens[1]
                if (tokens.size > 3) it.lastName = tokens[3]
                if (tokens.size > 4) it.firstName = tokens[4]
                if (tokens.size > 5)
                    // format 0 writes the month as a number, any other format as a short name
                    it.dob = parseDob(tokens[5], when (format) {
                        0 -> "dd/MM/yyyy"
                        else -> "dd-MMM-yyyy"
                    })
                if (tokens.size > 6)
                    it.gender = when(tokens[6]) {
                        "M" -> Gender.MALE
                        "F" -> Gender.FEMALE
                        else -> { AppLog.error("BarCodeParser1", "parseGender: unknown gender marker: ${tokens[6]}"); null }
                    }
            }.run { if (dob != null) this else null }
            else -> null
        }
    }
}
