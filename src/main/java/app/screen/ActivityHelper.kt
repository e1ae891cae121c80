package app.screen

import android.content.Context

/** The context a screen is started from (a view holding one, such as app.ui.widget.ConstraintBase, is one too). */
interface ActivityHelper {
    val context: Context

    companion object {
        /** The helper for a context. */
        operator fun invoke(context: Context): ActivityHelper = object : ActivityHelper {
            override val context: Context = context
        }
    }
}
