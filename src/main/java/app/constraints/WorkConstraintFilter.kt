/*
 * Moves work constraints between two checks, both keyed by the integer type: matchesSpec decides
 * whether a WorkSpec declares the constraint at all, and isConstrained decides whether a tracked
 * value leaves it unmet. The constructor that takes only a type derives the threshold from it, and
 * the ia.a_2 constructor fixes type 1 with threshold 5.
 */
package app.constraints

import android.os.Build
import androidx.work.impl.model.WorkSpec
import ca.u_2

class WorkConstraintFilter private constructor(
    tracker: ia.e_2,
    val type: Int,
    override val threshold: Int
) : ConstraintController(tracker) {

    /**
     * The threshold follows the type: types 2 and 3 give 7, type 4 gives 9, and any other type,
     * including 0 and 1, gives 6.
     */
    constructor(tracker: ia.e_2, type: Int) : this(
        tracker,
        type,
        when (type) {
            2, 3 -> 7
            4 -> 9
            else -> 6
        }
    )

    constructor(tracker: ia.a_2) : this(tracker, 1, 5)

    /**
     * Types 2 and 3 expect a ga.g_2 state, and every other type expects a Boolean that is true
     * when the constraint holds. A value of the wrong kind fails the cast.
     */
    override fun isConstrained(value: Any?): Boolean {
        return when (type) {
            2 -> {
                val state = value as ga.g_2;
                !state.a || !state.b
            }

            3 -> {
                val state = value as ga.g_2;
                !state.a || state.c
            }

            else -> !(value as Boolean)
        }
    }

    override fun matchesSpec(spec: WorkSpec): Boolean {
        return when (type) {
            0 -> spec.constraints.c
            1 -> spec.constraints.e
            2 -> spec.constraints.a == u_2.CONNECTED
            3 -> {
                // Type 3 always accepts UNMETERED, but accepts TEMPORARILY_UNMETERED only on API
                // level R or later.
                val networkType = spec.constraints.a
                networkType == u_2.UNMETERED || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == u_2.TEMPORARILY_UNMETERED)
            }

            else -> spec.constraints.f
        }
    }

}
