/*
 * Stands in for several small helpers picked by the integer kind: each constructor fills first and
 * second for a kind, and the methods cast them back to the types that kind stored. Kind 4 acts as
 * an Rx observer: it keeps its subscription and, when a value or error arrives, stops the service
 * in second. Kind 24 pairs a Context with a log tag, kind 29 owns a CompositeDisposable, and the
 * IntArray methods read coefficients kept in second.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.util.Log
import app.cache.ListenerRegistry
import app.chat.ui.CompletionListener
import app.analytics.ApiSource as Datasource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import common.AppUtils
import io.reactivex.Observer
import io.reactivex.SingleObserver
import scheduling.SchedulerProvider as UserSelectionHandler
import uk.co.lanridor.R
import uk.co.lanridor.zaldemex.internal.connection.PostponedMimDisconnectService
import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity
import java.util.concurrent.atomic.AtomicInteger

/** Holds two values whose meaning depends on [kind]; each kind only uses the members written for it. */
class TaggedHolder : Observer<Any>, SingleObserver<Any>, CompletionListener  {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int, second: Any?) {
        this.kind = kind
        this.second = second
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 24: logLoadSuccess and logLoadError use first for string lookups and second as the
     * logging tag.
     */
    constructor(context: Context) {
        kind = 24
        first = context
        context.getString(R.string.repositories_tag)
        second = context.getString(R.string.datasources_tag)
    }

    /**
     * Kind 29: clear() disposes the CompositeDisposable put in second.
     */
    constructor(activity: SelectUserFromDirectoryActivity, handler: UserSelectionHandler) {
        kind = 29
        first = activity
        second = CompositeDisposable()
    }

    /**
     * Kind 9 gets two empty Rects and kind 18 two zeroed AtomicIntegers; other kinds leave both
     * fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                first = Rect()
                second = Rect()
            }
            18 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
        }
    }

    /**
     * Runs for any kind: stops the service in second, then disposes the Disposable that
     * onSubscribe stored in first.
     */
    override fun onNext(t: Any) {
        (second as PostponedMimDisconnectService?)!!.stopSelfNow()
        (first as Disposable).dispose()
    }

    /**
     * Kind 4 keeps the subscription as-is.
     */
    override fun onSubscribe(d: Disposable) {
        when (kind) {
            4 -> {
                first = d
            }
        }
    }

    /**
     * Kind 4 logs at debug and then does the same stop-and-dispose as onNext; other kinds need a
     * SingleObserver in second to receive the error.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            4 -> {
                val logger = ListenerRegistry.defaultListener
                logger.tag("PostponedMimDisconnectController")
                logger.log(Log.DEBUG, e, "Error during postponed disconnection from MIM")
                (second as PostponedMimDisconnectService).stopSelfNow()
                (first as Disposable).dispose()
            } else -> {
                (second as SingleObserver<Any?>).onError(e)
            }
        }
    }

    /**
     * Every kind returns the default Object string.
     */
    override fun toString(): String {
        when (kind) {
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Completion is ignored for every kind.
     */
    override fun onComplete() {}

    /**
     * Kind 1 ignores the value, and every other kind forwards it downstream.
     */
    override fun onSuccess(t: Any) {
        when (kind) {
            1 -> {

            } else -> {
                (second as SingleObserver<Any?>).onSuccess(t)
            }
        }
    }

    /**
     * Coefficients run from highest degree down, so degree d sits at index size-1-d; for [3, 0,
     * 5], getCoefficient(0) reads index 2 and returns 5.
     */
    fun getCoefficient(degree: Int): Int {
        val coefficients = second as IntArray
        return coefficients[coefficients.size - 1 - degree]
    }

    /**
     * One less than the array length, so [3, 0, 5] gives 2.
     */
    fun getDegree(): Int {
        return (second as IntArray).size - 1
    }

    /**
     * Tests only index 0, the highest-degree coefficient.
     */
    fun isZero(): Boolean {
        return (second as IntArray)[0] == 0
    }

    fun clear() {
        (second as CompositeDisposable).dispose()
    }

    /**
     * Formats the count, an empty string, the datasource description and the elapsed milliseconds
     * (a start of 1000 read at 1250 gives 250).
     */
    fun logLoadSuccess(datasource: Datasource, startTime: Long, count: Int) {
        val tag = second as String
        val args = arrayOfNulls<Any>(4)
        val context = first as Context
        args[0] = count
        args[1] = ""
        args[2] = AppUtils.describe(datasource, context)
        args[3] = System.currentTimeMillis() - startTime
        val string = context.getString(R.string.success_loading_elements, *args)
        val logger = ListenerRegistry.defaultListener
        logger.tag(tag)
        logger.info(string)
    }

    /**
     * Like logLoadSuccess but without the count, logged at error level with no throwable.
     */
    fun logLoadError(datasource: Datasource, startTime: Long) {
        val tag = second as String
        val args = arrayOfNulls<Any>(3)
        args[0] = ""
        val context = first as Context
        args[1] = AppUtils.describe(datasource, context)
        args[2] = System.currentTimeMillis() - startTime
        val string = context.getString(R.string.error_loading_elements, *args)
        val logger = ListenerRegistry.defaultListener
        logger.tag(tag)
        logger.log(Log.ERROR, null, string)
    }

    companion object {
        private const val PLUS = " + "
        private const val ONE = "1"

        private const val MINUS = " - "
    }
}
