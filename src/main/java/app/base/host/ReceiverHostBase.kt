/*
 * Groups several unrelated helpers around two untyped fields, primary and secondary, whose
 * contents depend on which constructor ran: a Context, a receiver, a String, a BiometricManager, a
 * page-keyed type, a two-int buffer, a data class, a delegate or a wrapper cache. Each method
 * casts these fields to the type it expects, so only methods matching the constructor used can be
 * called without a ClassCastException. setup and cleanup pair up: setup unregisters any previous
 * receiver, then registers one through the y_2 delegate, and cleanup clears primary so the next
 * setup builds a new receiver.
 */
package app.base.host

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.squareup.picasso.m_2
import i.y_2
import ib.q_2
import ib.r_2
import ib.w_2
import java.io.File
import app.ads.s0_2
import androidx.collection.SimpleArrayMap
import u8.e0_2
import u8.i0_2

abstract class ReceiverHostBase : r_2 {
    /**
     * Holds the y_2 delegate, the e0_2 tracker, the IntArray buffer, the data class, or the lazily
     * created wrapper map, depending on the constructor or the first getMenuItemWrapper call.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Holds the Context, receiver, text, BiometricManager or page-keyed type, depending on the
     * constructor; setup and cleanup replace it.
     */
    @JvmField
    var primary: Any? = null

    constructor(context: Context) {
        primary = context
    }

    fun addInvalidatedCallback(callback: i0_2) {
        (secondary as e0_2).b(callback)
    }

    fun cleanup() {
        val receiver = primary as m_2?
        if (receiver != null) {
            // An IllegalArgumentException here is swallowed, so cleanup can run even when nothing
            // was registered.
            try {
                (secondary as y_2).X.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            primary = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getMenuItemWrapper(item: MenuItem): MenuItem {
        // Items that are not x4.a_2 pass through unchanged; only x4.a_2 items are looked up or
        // wrapped.
        if (item is x4.a_2) {
            if (secondary == null) {
                secondary = SimpleArrayMap<x4.a_2, MenuItem>(0)
            }
            var wrapper: MenuItem? = (secondary as SimpleArrayMap<x4.a_2, MenuItem>).get(item)
            // Each x4.a_2 item is wrapped once and then cached, so repeated calls with the same
            // item return the same wrapper.
            if (wrapper == null) {
                wrapper = n.q_2(primary as Context, item)
                (secondary as SimpleArrayMap<x4.a_2, MenuItem>).put(item, wrapper)
            }
            return wrapper
        }
        return item
    }

    fun getRange(start: Int, end: Int): IntArray? {
        // Returns null when either index is negative or both are equal; for example, (3, 7) gives
        // [3, 7].
        if (start >= 0 && end >= 0 && start != end) {
            // The same two-element array is reused on every call, so a later call overwrites the
            // values a caller got from an earlier one.
            val segment = secondary as IntArray
            segment[0] = start
            segment[1] = end
            return segment
        }
        return null
    }

    fun getText(): String {
        val text = primary as String?
        if (text == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    fun invalidate() {
        (secondary as e0_2).a()
    }

    fun isInvalid(): Boolean {
        return (secondary as e0_2).e
    }

    override fun q0(factory: w_2): q_2 {
        val dataClass = secondary as Class<*>
        return jb.e_2(
            primary as Context,
            factory.a(File::class.java, dataClass),
            factory.a(Uri::class.java, dataClass),
            dataClass
        )
    }

    fun removeInvalidatedCallback(callback: i0_2) {
        (secondary as e0_2).c(callback)
    }

    fun setup() {
        // Calling cleanup first means the receiver is never registered twice, even when setup runs
        // repeatedly.
        cleanup()
        val filter = createIntentFilter()
        // With an empty filter, setup returns after cleanup has run, so no receiver stays
        // registered.
        if (filter.countActions() == 0) {
            return
        }
        if (primary == null) {
            primary = m_2(2, this, false)
        }
        (secondary as y_2).X.registerReceiver(primary as m_2, filter)
    }

    constructor(source: androidx.biometric.BiometricManager) {
        primary = source
        secondary = ox.d_2(source)
    }

    constructor(kind: Int) {
        // Kind 8 sets up page-keyed state with an e0_2 tracker; any other kind only allocates the
        // two-int buffer used by getRange.
        when (kind) {
            8 -> {
                val type = u8.o_2.PAGE_KEYED
                primary = type
                secondary = e0_2(u8.p_2.d, nv.e_2(12, this))
            }
            else -> secondary = IntArray(2)
        }
    }

    constructor(context: Context, dataClass: Class<*>) {
        primary = context
        secondary = dataClass
    }

    constructor(delegate: y_2) {
        secondary = delegate
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun combine(first: LongArray, second: LongArray)

    abstract fun combineInverse(first: LongArray, second: LongArray)

    abstract fun following(offset: Int): IntArray?

    abstract fun getMode(): Int

    abstract fun loadBefore(params: androidx.paging.PageKeyedDataSource.LoadParams<Any>, callback: u8.y_2)

    abstract fun loadAfter(params: androidx.paging.PageKeyedDataSource.LoadParams<Any>, callback: u8.y_2)

    abstract fun loadInitial(params: androidx.paging.PageKeyedDataSource.LoadInitialParams<Any>, callback: u8.y_2)

    abstract fun onChange()

    @Throws(FormatException::class, NotFoundException::class)
    abstract fun decode(): String

    abstract fun preceding(offset: Int): IntArray?

    abstract fun reset()

    abstract fun consume(payload: s0_2)

    constructor()
}
