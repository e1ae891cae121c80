package app.constraints2

import android.content.Context
import ui.actions.ViewModelProvider

/**
 * A broadcast-fed constraint tracker: [mode] 0 tracks charging, 1 battery-not-low, any other
 * storage-not-low (m_2 kind 3 reads the broadcasts); [publish] hands a new state to the listeners.
 */
abstract class SpecificTracker<T>(
    context: Context,
    taskExecutor: ViewModelProvider,
    val mode: Int,
) : BaseConstraintTracker(context, taskExecutor) {
    fun publish(state: T) = updateState(state)
}
