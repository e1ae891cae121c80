/*
 * Parses a scanned barcode into a PatientModel using one of three text layouts, chosen once by the
 * format number given at construction: 0 and 1 split on commas, and any other value splits on
 * tildes. Each branch reads fields by fixed token position and hands the birth-date token to the
 * base class's parseDob. A branch returns null when there are too few tokens or the birth date
 * does not parse. Format 1 also rejects an unknown gender, while the tilde layout only logs it and
 * leaves gender unset.
 */
package app.barcode

import applog.AppLog
import com.ixtalia.api.common.model.enums.Gender
import com.ixtalia.api.common.model.patient.PatientModel
import logging.Logging

class MultiFormatBarCodeParser(val format: Int) : BarCodeParser() {

    override fun parse(contents: String): PatientModel? {
        return when (format) {
            // comma-separated, the last name carries a prefix
            0 -> {
                val tree = Logging.tree
                tree.tag("BarCodeParser2")
                tree.log(4, null, "parse")
                // Example: "a,123,b,xxLee,Ann,05-Mar-1980" gives id 123, last name Lee and first
                // name Ann. With fewer than six tokens dob stays null, so the run block turns the
                // result into null even though three tokens pass the size check.
                val tokens = contents.split(",")
                when {
                    tokens.size >= 3 -> PatientModel().also {
                        if (tokens.isNotEmpty()) it.patientIdentificator = tokens[1]
                        if (tokens.size > 3) {
                            if (tokens[3].startsWith("\u001d") || tokens[3].startsWith(" ")) {
                                it.lastName = tokens[3].substring(3)
                            } else {
                                it.lastName = tokens[3].substring(2)
                            }
                        }
                        if (tokens.size > 4) it.firstName = tokens[4]
                        if (tokens.size > 5)
                            it.dob = parseDob(tokens[5], "dd-MMM-yyyy")
                    }.run { if (dob != null) this else null }
                    else -> null
                }
            }
            // comma-separated, name and birth date tokens hold parenthesised parts
            1 -> {
                val tokens = contents.split(",")
                when {
                    tokens.size >= 5 -> if (tokens[2].contains("(") && tokens[2].contains(")")
                        && tokens[4].contains("(") && tokens[4].contains(")")) {
                            PatientModel().let {
                                it.patientIdentificator = tokens[1]
                                // The last name is whatever follows the last ')' in the name
                                // token, so "(x)Lee" gives "Lee".
                                it.lastName = tokens[2].substring(tokens[2].lastIndexOf(')') + 1)
                                it.firstName = tokens[3]
                                // Example: with tokens[4] "05-Mar-1980(x)Male", the date text is
                                // the part before the first '(' and the gender text "Male" is the
                                // part after the last ')'. A failed date, or any gender other than
                                // Male or Female, makes the let chain yield null for the whole
                                // parse.
                                val dobString = tokens[4].substring(0, tokens[4].indexOfFirst { it == '(' })
                                parseDob(dobString, "dd-MMM-yyyy")?.let { dob ->
                                    it.dob = dob
                                    val genderString = tokens[4].substring(tokens[4].lastIndexOf(')') + 1)
                                    val gender = when (genderString) {
                                        "Male" -> Gender.MALE
                                        "Female" -> Gender.FEMALE
                                        else -> null
                                    }
                                    if (gender != null) {
                                        it.gender = gender
                                        it
                                    } else {
                                        null
                                    }
                                }
                            }
                        } else {
                            null
                        }
                    else -> null
                }
            }
            // tilde-separated
            else -> {
                AppLog.info("BarCodeParser1", "parse")
                val tokens = contents.split("~")
                when {
                    // Example: "123~Ann~Lee~05/03/1980~F" gives id 123, first name Ann, last name
                    // Lee, a birth date of 5 March 1980 and FEMALE. An unknown gender marker is
                    // logged and leaves gender null without rejecting the patient; only a missing
                    // or unparsable date does that.
                    tokens.size >= 3 -> PatientModel().also {
                        if (tokens.isNotEmpty()) {
                            it.patientIdentificator = tokens[0]
                            it.firstName = tokens[1]
                            it.lastName = tokens[2]
                        }
                        if (tokens.size > 3)
                            it.dob = parseDob(tokens[3], "dd/MM/yyyy")
                        if (tokens.size > 4)
                            it.gender = when (tokens[4]) {
                                "M" -> Gender.MALE
                                "F" -> Gender.FEMALE
                                else -> {
                                    AppLog.error("BarCodeParser1", "parseGender: unknown gender marker: ${tokens[4]}"); null
                                }
                            }
                    }.run { if (dob != null) this else null }
                    else -> null
                }
            }
        }
    }
}
