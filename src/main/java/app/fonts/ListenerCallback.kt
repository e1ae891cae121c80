/*
 * Passes each value it receives on in one of three ways, chosen by kind: kind 0 hands a LoadResult
 * to the j4_2 payload, kind 1 delivers one result to every listener waiting under a string key,
 * and any other kind forwards the value to a wrapped ValueListener.
 */
package app.fonts

import app.util.source.ValueListener
import com.google.android.gms.internal.measurement.j4_2
import java.util.ArrayList

class ListenerCallback(
    val kind: Int,
    var payload: Any?
) : ValueListener {

    constructor() : this(2, null)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is replaced with LoadResult(-3), so h is never called with null.
                val result = (value as LoadResult?) ?: LoadResult(-3)
                (payload as j4_2).h(result)
            }

            1 -> {
                val result = value as LoadResult?
                var waiting: ArrayList<*>?
                val key = payload as String
                synchronized(FontLoader.lock) {
                    val cache = FontLoader.requestCache
                    waiting = cache[key] as ArrayList<*>?
                    waiting ?: return
                    // The key is removed while the lock is held, so a later result for the same
                    // key finds no list and returns early. The waiting listeners are then called
                    // after the lock is released.
                    cache.remove(key)
                }
                for (i in 0 until waiting!!.size) {
                    (waiting!![i] as ValueListener).accept(result)
                }
            }

            else -> {
                // The no-argument constructor leaves payload null, so accept throws here until a
                // listener is assigned.
                val listener = payload as ValueListener? ?: throw NullPointerException("Listener is not set.")
                listener.accept(value)
            }
        }
    }
}
