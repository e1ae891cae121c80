/*
 * Serves StringProvider lookups from the Application's resources, spreading the vararg array into
 * the format call.
 */
package app.ui3

import android.app.Application
import nl.StringProvider

class StringResources(
    private val application: Application,
) : StringProvider {
    override fun getString(resourceId: Int): String = application.getString(resourceId)

    override fun getFormattedString(
        resourceId: Int,
        vararg formatArgs: Any,
    ): String = application.getString(resourceId, *formatArgs)
}
