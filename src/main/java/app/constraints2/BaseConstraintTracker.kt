/*
 * Base for trackers that cache a state and notify listeners when it changes. Subclasses supply
 * startTracking, stopTracking and readState; updateState, under lock, stores the value and queues
 * a listener snapshot on the task executor.
 */
package app.constraints2

import android.content.Context
import app.dispatch3.SwitchRunnable
import ui.actions.ViewModelProvider

abstract class BaseConstraintTracker(
    context: Context,
    val taskExecutor: ViewModelProvider
) {
    val appContext: Context = context.applicationContext
    val lock = Any()

    val listeners = mutableSetOf<Any>()
    var cachedState: Any? = null

    abstract fun startTracking()
    abstract fun stopTracking()
    abstract fun readState(): Any?

    fun updateState(newState: Any?) {
        synchronized(lock) {
            val currentState = cachedState
            // A null cached state never returns early, so null followed by null still stores and
            // notifies.
            if (currentState != null && currentState == newState) return
            cachedState = newState

            val copyOfListeners = listeners.toList()
            // listeners get a snapshot taken under the lock and are notified on the executor
            taskExecutor.executor.execute(SwitchRunnable(25, copyOfListeners, this))
        }
    }
}
