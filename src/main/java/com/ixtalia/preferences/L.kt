package com.ixtalia.preferences

import android.util.Log

/** The log the preferences store writes to. */
object L {
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
