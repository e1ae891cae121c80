package app.connection2

import java.util.Date

/**
 * The messaging clock: the device time corrected by the server's offset (diffMillis, set when the
 * server time is fetched), so sent messages carry the server's time.
 */
class DateProvider {
    @Volatile
    var diffMillis: Long = 0

    fun now(): Date = Date(System.currentTimeMillis() + diffMillis)
}
