package apilevel

import android.os.Build

/** The API level the app runs on (null where it cannot be read). */
object ApiLevel {
    @JvmStatic
    val version: Int? = Build.VERSION.SDK_INT
}
