package app.ui3

import android.content.Context
import nl.StringProvider

/** The string resolver over the app's context: the strings the injected StringProvider hands out. */
class ResourceProvider(private val context: Context) : StringProvider {
    override fun getString(resourceId: Int): String = context.getString(resourceId)

    override fun getFormattedString(resourceId: Int, vararg formatArgs: Any): String = context.getString(resourceId, *formatArgs)
}
