/*
 * Callback run for a back-stack entry: it sets two shared boolean holders to true, then asks the
 * dispatcher to clear the stack from that entry.
 */
package app.navigation

import app.collections.BackStackList
import app.di2.BackStackEntry
import kotlin.jvm.internal.Ref

class ClearBackStackAction(
    val clearedFlag: Ref.BooleanRef,
    val savedFlag: Ref.BooleanRef,
    val saver: NavigationDispatcher,
    val keepState: Boolean,
    val listener: BackStackList
) : Function1<BackStackEntry, Unit> {
    override fun invoke(entry: BackStackEntry) {
        // Both flags are set before the clear call, so they stay true even if clearing throws.
        clearedFlag.element = true
        savedFlag.element = true
        saver.clearBackStack(entry, keepState, listener)
    }
}
