package modules

import android.content.Context

object ResourceLookup {

    /** The integer resource (or attribute when [isAttr]) named [resName], or 0 when there is none. */
    @JvmStatic
    fun getDefaultInt(context: Context, resName: String, isAttr: Boolean): Int {
        val id = context.resources.getIdentifier(resName, if (isAttr) "attr" else "integer", context.packageName)
        if (id == 0 || isAttr) return id
        return context.resources.getInteger(id)
    }

    /** The id of the view id resource named [resName], or 0 when there is none. */
    @JvmStatic
    fun getIndex(context: Context, resName: String): Int =
        context.resources.getIdentifier(resName, "id", context.packageName)
}
