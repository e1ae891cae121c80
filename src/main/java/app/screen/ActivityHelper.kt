package app.screen

import android.content.Context

/** The context a screen is started from. */
class ActivityHelper(val context: Context)
