package app.restrictions

import android.content.Context

/** The managed configuration (app restrictions) an administrator set for this app, read through [context]. */
class AppRestrictions(val context: Context)
