package app.constraints

import androidx.compose.material.m_2
import coroutines.i_2

/**
 * Base for controllers that watch a single constraint through a tracker.
 */
abstract class ConstraintController(val tracker: ia.e_2) : ConstraintSource {

    /**
     * Each call returns a new flow driven by this controller. The constraints argument is not used
     * to build it.
     */
    override fun track(constraints: ca.e_2): pu.c_2 {
        val block = m_2(13, null, this)
        val overflow = ou.a_2.SUSPEND
        val context = i_2.c
        return pu.c_2(block, context, -2, overflow)
    }

    abstract val threshold: Int

    /**
     * Whether the tracked value means the constraint is not met.
     */
    abstract fun isConstrained(value: Any?): Boolean
}
