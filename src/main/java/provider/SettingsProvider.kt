package provider

import android.content.Context

/** Looks settings up among the app's resources by name. */
interface SettingsProvider {
    fun getDefaultInt(context: Context, resName: String, isAttr: Boolean): Int

    fun getIndex(context: Context, resName: String): Int
}
