// Short names DispatchHolder calls on library and app types.
package app.dispatch7

import androidx.camera.core.impl.DeferrableSurface
import uk.co.lanridor.screen.common.TaskViewHolder

/** Gives the surface back (one use fewer). */
internal fun DeferrableSurface.b() = decrementUseCount()

/** A task row nested in a card locks its checkbox after a change. */
internal var TaskViewHolder.insideCard: Boolean
    get() = lockCheckbox
    set(value) {
        lockCheckbox = value
    }
