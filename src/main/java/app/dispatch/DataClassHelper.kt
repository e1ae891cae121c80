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

/** The message of a binder mapper's bad-tag error: the text followed by the tag it got. */
fun formatMessage(tag: Any?, message: String): String = message + tag

/** The same message as formatMessage, under the name the binder mappers call. */
fun concat(tag: Any?, message: String): String = formatMessage(tag, message)

/** One step of a data class's hashCode: the running hash plus the field's hash, times the factor. */
fun combineHash(hash: Int, value: Boolean, factor: Int): Int = (hash + value.hashCode()) * factor

/** Appends a data class's last Boolean field and the closing character (as finishToString). */
fun closeWithBoolean(builder: StringBuilder, lastValue: Boolean, close: Char): String = finishToString(builder, lastValue, close)

/** Appends a data class's last Long field and the closing character (as closeWithLong). */
fun appendField(builder: StringBuilder, lastValue: Long, close: Char): String = closeWithLong(builder, lastValue, close)

/** Inflates a layout with the parent's context. */
fun inflate(parent: android.view.ViewGroup, layoutId: Int, root: android.view.ViewGroup?, attachToRoot: Boolean): android.view.View =
    android.view.LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

/** Puts value under key and gives the next key, so a map is filled by nesting the calls (AvatarRegistry). */
fun putAndNext(value: Int, map: java.util.HashMap<Any?, Any?>, key: Int, next: Int): Int {
    map[key] = value
    return next
}
