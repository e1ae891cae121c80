package app.disposal

import app.task.Cancellable
import java.util.concurrent.atomic.AtomicReference

object DisposalSlots {
    /** Puts d in slot in place of the one there, without cancelling the old one. */
    @JvmStatic
    fun replace(slot: AtomicReference<Cancellable?>, d: Cancellable): Boolean {
        slot.set(d)
        return true
    }
}
