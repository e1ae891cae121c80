/*
 * Keeps shared date formatters, today and yesterday labels and name and initials helpers in one
 * object. init must run before any method that reads the lateinit fields (formatDate, parseDate,
 * formatTime, the today/yesterday and patient DOB methods); otherwise Kotlin throws
 * UninitializedPropertyAccessException. The nullable-date formatters log at debug level and return
 * a fallback string instead of throwing. The relative labels come from isSameDayAsDayApartBy,
 * which compares calendar days in the device's default time zone.
 */
package com.ixtalia.utils.common

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import app.dispatch.StringProvider
import app.localization.RankAbbreviations
import app.logging.AppLog
import app.settings.DisplayNameSettings
import app.text.TextChecks
import uk.co.lanridor.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.math.max

@Keep
object Formatter {
     /**
      * Only init assigns these, so each one stays unset until init runs.
      */
     private lateinit  var dateFormat: SimpleDateFormat
    private lateinit  var hourFormat: SimpleDateFormat
    private lateinit var dateDividerFormat: SimpleDateFormat
    private lateinit var patientInAppDobFormat: SimpleDateFormat
    private lateinit var patientEntityDateFormat: SimpleDateFormat
    private lateinit var todayString: String
    private lateinit var yesterdayString: String

    private const val TAG = "Formatter"

    /**
     * These formatters are built when the object loads and use the default locale and time zone,
     * so they work without init.
     */
    private  val timestampFormat =
        SimpleDateFormat(TIMESTAMP, Locale.getDefault())
    private  val formatFileTimestamp =
        SimpleDateFormat(FILE_TIMESTAMP, Locale.getDefault())

    private val patientDateFormat =
        SimpleDateFormat(DATE_YYYYMMDD_FORMAT, Locale.getDefault())
    private val taskCompletionDateFormat =
        SimpleDateFormat(TASK_COMPLETION_TIMESTAMP, Locale.getDefault())

    const val UTC_TIMEZONE_ID = "UTC"

    const val DATE_YYYYMMDD_FORMAT = "yyyy-MM-dd"
    const val TIME_12_FORMAT = "h:mm a"
    const val TIME_24_FORMAT = "H:mm"
    const val TASK_COMPLETION_TIMESTAMP = "dd/MM/yy hh:mm a"
    const val DATE_DIVIDER_FORMAT = "MMM d, yyyy"
    const val TIMESTAMP = "dd-MM HH:mm:ss.SSS"
    const val FILE_TIMESTAMP = "yyyyMMdd_HHmmss"
    const val DATE_DDMMYYYY_FORMAT = "dd.MM.yyyy"

    @JvmField
    val UTC_TIMEZONE: TimeZone = TimeZone.getTimeZone(UTC_TIMEZONE_ID)

    /**
     * The caller supplies the hour and date patterns and both labels. Calling init again replaces
     * every formatter and label, so later calls use the newest values.
     */
    fun init(
        hourFormatPattern: String,
        dateFormatPattern: String,
        todayString: String,
        yesterdayString: String

    ) {
        hourFormat = SimpleDateFormat(hourFormatPattern, Locale.getDefault())
        dateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        dateDividerFormat = SimpleDateFormat(DATE_DIVIDER_FORMAT, Locale.getDefault())
        this.todayString = todayString
        this.yesterdayString = yesterdayString

        // Same pattern as dateFormat but fixed to UTC. A date-only value stored as UTC midnight
        // then shows the same calendar day whatever zone the device is in.
        patientInAppDobFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault()).also {
            it.timeZone = TimeZone.getTimeZone(UTC_TIMEZONE_ID)
        }
        patientEntityDateFormat = SimpleDateFormat(DATE_YYYYMMDD_FORMAT, Locale.getDefault()).also {
            it.timeZone = TimeZone.getTimeZone(UTC_TIMEZONE_ID)
        }
    }

    fun formatDate(date: Date): String {
        return dateFormat.format(date)
    }

    private fun formatDateDivider(date: Date): String {
        return dateDividerFormat.format(date)
    }

    /**
     * A null date yields the literal text "null", unlike formatTime and the DOB methods, which
     * return an empty string.
     */
    fun formatTimestamp(date: Date?): String {
        return date?.let {
            timestampFormat.format(it)
        } ?: run {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.DEBUG, null, "formatTimestamp: null date")
            "null"
        }
    }

    fun formatFileTimestamp(date: Date?): String {
        return date?.let {
            formatFileTimestamp.format(it)
        } ?: run {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.DEBUG, null, "formatFileTimestamp: null date")
            "null"
        }
    }

    /**
     * Today is checked before yesterday, and the labels come from init. Any other day falls back
     * to the pattern passed to init.
     */
    fun formatDateWithTodayOrYesterday(date: Date): String {
        val isToday = isSameDayAsDayApartBy(date, 0)
        val isYesterday = isSameDayAsDayApartBy(date, -1)
        return if (isToday || isYesterday) {
            return if (isToday) {
                todayString
            } else {
                yesterdayString
            }
        } else {
            formatDate(date)
        }
    }

    /**
     * Same labels as formatDateWithTodayOrYesterday, but older days use the fixed "MMM d, yyyy"
     * pattern.
     */
    fun formatDateDividerWithTodayOrYesterday(date: Date): String {
        val isToday = isSameDayAsDayApartBy(date, 0)
        val isYesterday = isSameDayAsDayApartBy(date, -1)
        return if (isToday || isYesterday) {
            return if (isToday) {
                todayString
            } else {
                yesterdayString
            }
        } else {
            formatDateDivider(date)
        }
    }

    /**
     * Null or empty text returns null without logging. A ParseException is logged at error level
     * and also returns null, so callers can't tell the two cases apart.
     */
    fun parseDate(dateText: String?): Date? {
        if (TextChecks.isEmpty(dateText)) return null

        return try {
            dateFormat.parse(dateText)
        } catch (e: ParseException) {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.ERROR, e, "dateFormat: Invalid date format or date is null")
            null
        }
    }

    @JvmStatic
    fun formatName(firstName: String?, lastName: String?): String {
        val nameBuilder = StringBuilder()
        createName(nameBuilder, firstName, lastName, " ")
        return nameBuilder.toString()
    }

    /**
     * The delimiter is added only when both parts are non-empty. ("Ana", "Lee") gives "Ana Lee",
     * and ("Ana", null) or (null, "Ana") gives just "Ana".
     */
    @JvmStatic
    private fun createName(
        nameBuilder: StringBuilder,
        firstName: String?,
        lastName: String?,
        delimiter: String
    ) {
        if (!TextChecks.isEmpty(firstName)) {
            nameBuilder.append(firstName)
            if (!TextChecks.isEmpty(lastName)) nameBuilder.append(delimiter)
        }
        if (!TextChecks.isEmpty(lastName)) nameBuilder.append(lastName)
    }

    @JvmStatic
    fun formatName(
        firstName: String?,
         lastName: String?,
        speciality: String?,
        displayNameSettings: DisplayNameSettings,
        resourceProvider: StringProvider
    ): String {
        val nameBuilder = StringBuilder()
        // Swapping the arguments to createName reverses the order, and the delimiter from the
        // settings still goes only between two non-empty parts.
        val showLastNameFirst = displayNameSettings.showLastNameFirst
        val delimiter = displayNameSettings.separator
        if (showLastNameFirst) {
            this.createName(nameBuilder, lastName, firstName, delimiter)
        } else {
            this.createName(nameBuilder, firstName, lastName, delimiter)
        }
        // The speciality is upper-cased with Locale.ROOT before lookup, so the case it arrives in
        // doesn't matter. A match is a string resource id resolved through resourceProvider.
        if (displayNameSettings.includeSpeciality && !TextChecks.isEmpty(speciality)) {
            nameBuilder.append(" ")
            // Known specialities are shown by their localized abbreviation, others as given
            val specs =
                (RankAbbreviations.abbreviations as Map<String, Int>)[speciality!!.uppercase(Locale.ROOT)]
            if (specs != null) {
                nameBuilder.append(resourceProvider.getString(specs))
            } else {
                nameBuilder.append(speciality)
            }
        }
        return nameBuilder.toString()
    }


    /**
     * Trims control characters and spaces, upper-cases, splits on runs of whitespace, and keeps
     * the first character of at most the first two words. "  mary ann smith " gives "MA".
     */
    fun formatInitials(name: String?): String {
        if (name == null || name.trim { it <= ' ' }.isEmpty()) return ""

        var parts = name.trim { it <= ' ' }.uppercase(Locale.getDefault()).split("\\s+".toRegex())
        return when (parts.size) {
            1 -> getInitial(parts[0])
            else -> getInitial(parts[0]) + getInitial(parts[1])
        }
    }

    /**
     * A leading surrogate pair is kept whole, so a character outside the Basic Multilingual Plane
     * is never split into one unpaired half.
     */
    private fun getInitial(firstName: String) =
        if (firstName.beginsWithSurrogatePair()) firstName.substring(0, 2) else firstName.substring(
            0,
            1
        )

    private fun String.beginsWithSurrogatePair() =
        length > 1 && Character.isSurrogatePair(this[0], this[1])

    /**
     * Input is elapsed seconds, and each branch truncates toward zero and clamps to at least 1. 30
     * s gives 1 minute, 3599 s gives 59 minutes, 3600 s gives 1 hour and 86400 s gives 1 day. 30
     * days is included, and anything longer gets the more-than-a-month text. A negative value
     * falls into the minutes branch and shows 1.
     */
    fun formatLastActivityInChat(context: Context, lastActivitySeconds: Long): String {
        return when {
            lastActivitySeconds == 0L -> context.getString(R.string.chat_last_activity_now)
            lastActivitySeconds < TimeUnit.HOURS.toSeconds(1L) -> context.resources.getQuantityString(
                R.plurals.chat_last_activity_minutes,
                max(MINUTES.convert(lastActivitySeconds, SECONDS).toInt(), 1),
                max(MINUTES.convert(lastActivitySeconds, SECONDS).toInt(), 1)
            )

            lastActivitySeconds < TimeUnit.DAYS.toSeconds(1L) -> context.resources.getQuantityString(
                R.plurals.chat_last_activity_hours,
                max(HOURS.convert(lastActivitySeconds, SECONDS).toInt(), 1),
                max(HOURS.convert(lastActivitySeconds, SECONDS).toInt(), 1)
            )

            lastActivitySeconds <= (TimeUnit.DAYS.toSeconds(30L)) -> context.resources.getQuantityString(
                R.plurals.chat_last_activity_days,
                max(DAYS.convert(lastActivitySeconds, SECONDS).toInt(), 1),
                max(DAYS.convert(lastActivitySeconds, SECONDS).toInt(), 1)
            )
            else -> context.getString(R.string.chat_last_activity_more_than_month)
        }
    }


    fun formatTime(date: Date?): String {
        return date?.let {
            // Trimmed because the pattern passed to init may yield leading or trailing spaces.
            hourFormat.format(it).trim()
        } ?: run {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.DEBUG, null, "formatTime: null date")
            ""
        }
    }

    fun formatDateHour(date: Date?): String {
        return date?.let {
            // Gives the date (or today/yesterday label), a space, then the time, untrimmed.
            // formatHourDate gives the same parts in reverse order.
            formatDateWithTodayOrYesterday(it).orEmpty().plus(" ").plus(hourFormat.format(it))
        } ?: run {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.DEBUG, null, "formatHourDate: null date")
            ""
        }
    }

    fun formatHourDate(date: Date?): String {
        return date?.let {
            hourFormat.format(it).plus(" ").plus(formatDateWithTodayOrYesterday(it).orEmpty())
        } ?: run {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.DEBUG, null, "formatHourDate: null date")
            ""
        }
    }

    /**
     * Writes yyyy-MM-dd in UTC, the storage form that parseNormalizedPatientDob reads back. A null
     * date returns an empty string without logging.
     */
    fun normalizePatientDob(dob: Date?): String {
        return dob?.let {
            patientEntityDateFormat.format(it)
        } ?: run {
            ""
        }
    }
     /**
      * Parses with the same UTC yyyy-MM-dd formatter, so a value written by normalizePatientDob
      * comes back as UTC midnight of that day.
      */
     fun parseNormalizedPatientDob(dobStringFormatted: String?): Date? {
        return if (TextChecks.isEmpty(dobStringFormatted)) {
            null
        } else {
            try {
                patientEntityDateFormat.parse(dobStringFormatted)
            } catch (e: ParseException) {
                val logger = AppLog.logger
                logger.tag(TAG)
                logger.log(Log.ERROR, e, "parseNormalizedPatientDob: Invalid date format or date is null")
                null
            }
        }
    }

    fun formatPatientDob(dob: Date?): String {
        return dob?.let {
            patientInAppDobFormat.format(it)
        } ?: run {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.DEBUG, null, "formatPatientDob: null date")
            ""
        }
    }

    /**
     * Uses the default time zone and a 12-hour clock with a two-digit year and an AM/PM marker.
     */
    fun formatTaskCompletionDate(dob: Date?): String {
        return dob?.let {
            taskCompletionDateFormat.format(it)
        } ?: run {
            val logger = AppLog.logger
            logger.tag(TAG)
            logger.log(Log.DEBUG, null, "formatTaskCompletionDate: null date")
            ""
        }
    }

    /**
     * Shifts the current time by dayApart days, then compares era, year and day of year in the
     * default zone. Calendar.add rolls across year boundaries, so -1 on a year's first day matches
     * the previous year's last day.
     */
    private fun isSameDayAsDayApartBy(date: Date, dayApart: Int): Boolean {
        val calDate = Calendar.getInstance().apply { time = date }
        val calCompareDate = Calendar.getInstance().apply { add(Calendar.DATE, dayApart) }
        return (calCompareDate.get(Calendar.ERA) == calDate.get(Calendar.ERA) &&
                calCompareDate.get(Calendar.YEAR) == calDate.get(Calendar.YEAR) &&
                calCompareDate.get(Calendar.DAY_OF_YEAR) == calDate.get(Calendar.DAY_OF_YEAR))
    }

}
