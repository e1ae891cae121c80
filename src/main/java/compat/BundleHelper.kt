package compat

import android.os.Bundle
import androidx.core.os.BundleCompat

/** Bundle reads across API levels, handing on to androidx.core's BundleCompat. */
object BundleHelper {
    @JvmStatic
    fun <T> getParcelableArrayList(bundle: Bundle, key: String, clazz: Class<out T>): ArrayList<T>? =
        BundleCompat.getParcelableArrayList(bundle, key, clazz)
}
