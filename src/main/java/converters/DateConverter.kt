package converters

import java.util.Date

/**
 * Room's converter between a Date and the epoch milliseconds the chat SDK database stores (INTEGER
 * columns); null stays null both ways. kind is the number its owner builds it with.
 */
class DateConverter(val kind: Int) {

    fun fromTimestamp(value: Long?): Date? = toDate(value)

    companion object {

        fun toDate(value: Long?): Date? = value?.let { Date(it) }

        fun toTimestamp(date: Date?): Long? = date?.time
    }
}
