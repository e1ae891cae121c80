package actions

/** A screen part whose callback an action fires (an error view's retry). */
interface ActionTarget {
    val callback: Trigger

    /** Fired by the action. */
    fun interface Trigger {
        fun trigger()
    }
}
