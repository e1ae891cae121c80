package compat

import android.content.Context
import android.os.Bundle

object SerializableReader {
    /** The serializable extra under key, or null when the extras hold none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun read(context: Context?, key: String, extras: Bundle?): Any? = extras?.getSerializable(key)
}
