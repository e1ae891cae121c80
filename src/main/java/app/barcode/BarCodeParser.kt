/*
 * Defines the contract for turning a scanned barcode string into a PatientModel, or null when the
 * text is unusable, and provides parseDob, the shared helper each subclass calls to turn a
 * birth-date token into a Date.
 */
package app.barcode

import applog.AppLog
import com.ixtalia.api.common.model.patient.PatientModel
import com.ixtalia.utils.common.Formatter
import logging.Logging
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BarCodeParser {

    abstract fun parse(contents: String): PatientModel?

    companion object {

        fun parseDob(dobString: String, dobFormat: String): Date? {
            val tree = Logging.tree
            tree.tag("BarCodeParser")
            tree.log(3, null, "parseDob: $dobString")
            // Parsing uses the UK locale and UTC, so MMM month names are read in English and
            // "05-Mar-1980" yields midnight UTC on that day; a ParseException is logged and
            // becomes null.
            val fmt = SimpleDateFormat(dobFormat, Locale.UK).also { it.timeZone = Formatter.UTC_TIMEZONE }
            return try {
                fmt.parse(dobString)
            } catch (e: ParseException) {
                AppLog.error("BarCodeParser", "parseDob: error parsing date: $dobString, expected format: $dobFormat")
                null
            }
        }

    }
}
