package discharge

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.disposables.DisposableContainer
import io.reactivex.subjects.PublishSubject

/**
 * Closes team screens when the user is discharged from their team: the silent
 * TEAM_DISCHARGEMENT push reports the team through discharged(), and every screen that called
 * processDischargement for that team runs its action on the main thread.
 */
object DischargementUtils {
    private val dischargedTeams = PublishSubject.create<Long>().toSerialized()

    /** Set when a screen was closed by a discharge; the home screen tells the user once on its next resume. */
    @Volatile
    private var closedByDischarge = false

    /** Runs onComplete (the home screen's removed-from-team notice) once after a screen was closed by a discharge. */
    @JvmStatic
    fun completeDischargementProcessing(onComplete: Runnable) {
        if (closedByDischarge) {
            closedByDischarge = false
            onComplete.run()
        }
    }

    @JvmStatic
    fun discharged(teamId: Long) = dischargedTeams.onNext(teamId)

    /** The subscription goes into disposables, so the screen's own clean-up ends it. */
    @JvmStatic
    fun processDischargement(disposables: DisposableContainer, teamId: Long?, onDischarged: Runnable) {
        disposables.add(
            dischargedTeams.filter { it == teamId }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    closedByDischarge = true
                    onDischarged.run()
                }
        )
    }
}
