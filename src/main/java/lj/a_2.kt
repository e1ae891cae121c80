package lj

import android.app.Activity
import com.google.zxing.integration.android.IntentIntegrator

/**
 * Renamed name of zxing-android-embedded's IntentIntegrator, as the card screen starts a scan
 * itself: a the calling activity, b the extra intent values, c the wanted formats, d the capture
 * activity (the library's CaptureActivity when null), e the library's request code.
 */
class a_2(@JvmField val a: Activity) {
    @JvmField
    val b: MutableMap<String, Any> = HashMap()

    @JvmField
    var c: Collection<String>? = null

    @JvmField
    var d: Class<*>? = null

    @JvmField
    val e: Int = IntentIntegrator.REQUEST_CODE

    companion object
}
