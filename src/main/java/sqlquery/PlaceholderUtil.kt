package sqlquery

/** Builds the "?,?,?" list of an IN clause, handed on to Room's string utilities. */
object PlaceholderUtil {

    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        androidx.room.util.appendPlaceholders(builder, count)
    }
}
