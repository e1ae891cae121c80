package app.date

import java.util.Date

/** Room's Date converter as the conversation query reads it: epoch milliseconds to Date. */
object DateConverter {
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
