package bundle

import android.os.Bundle
import java.io.Serializable

/** Reads one value out of a possibly missing extras bundle; a missing bundle or key gives the default. */
object BundleExtras {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSerializable(owner: Any, key: String, extras: Bundle?): Serializable? = extras?.getSerializable(key)

    @JvmStatic
    fun getString(owner: Any, key: String, extras: Bundle?): String? = extras?.getString(key)

    @JvmStatic
    fun getBoolean(extras: Bundle?, key: String): Boolean = extras?.getBoolean(key) ?: false

    @JvmStatic
    fun getLong(extras: Bundle?, key: String, defaultValue: Long): Long = extras?.getLong(key, defaultValue) ?: defaultValue
}
