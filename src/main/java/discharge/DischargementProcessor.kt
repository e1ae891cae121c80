/*
 * Forwards both calls unchanged to DischargementUtils, so these callers share its single stream of
 * discharged teams and its closed-by-discharge flag.
 */
package discharge

import io.reactivex.internal.disposables.DisposableContainer

/** The name ShowUsersActivity gives DischargementUtils. */
object DischargementProcessor {
    @JvmStatic
    fun processDischargement(disposables: DisposableContainer, teamId: Long, onDischarged: Runnable) =
        DischargementUtils.processDischargement(disposables, teamId, onDischarged)

    @JvmStatic
    fun completeDischargementProcessing(onComplete: Runnable) =
        DischargementUtils.completeDischargementProcessing(onComplete)
}
