package app.extensions

import android.content.Context
import android.os.Bundle

/** The string a result screen put in its extras under key (null when there is none). */
fun Context?.getStringResultArgument(key: String, extras: Bundle?): String? = extras?.getString(key)
