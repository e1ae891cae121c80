@file:JvmName("DataClassHelper")

package app.dispatch

/** Appends a data class's last field and the closing character to its toString text. */
fun finishToString(builder: StringBuilder, lastValue: Boolean, close: Char): String {
    builder.append(lastValue)
    builder.append(close)
    return builder.toString()
}

/** The same for a Long last field. */
fun closeWithLong(builder: StringBuilder, lastValue: Long, close: Char): String {
    builder.append(lastValue)
    builder.append(close)
    return builder.toString()
}
