package args

import android.content.Context
import android.os.Bundle
import extras.IntentExtras

/** The Long under [key] in a screen's arguments. */
fun getLong(context: Context?, key: String, extras: Bundle?): Long = IntentExtras.readLong(context, key, extras)

/** The String under [key] in a screen's arguments. */
fun getString(context: Context?, key: String, extras: Bundle?): String = IntentExtras.getString(context, key, extras)
