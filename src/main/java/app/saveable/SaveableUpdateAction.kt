/*
 * Applies one composition's saveable state to a SaveableHolder when invoked. Saver, value and
 * inputs are always overwritten. An existing registry entry is unregistered and registered again
 * only when the registry instance (compared by identity) or the key (compared by equals) changed.
 */
package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

class SaveableUpdateAction(
    val holder: SaveableHolder<Any>,
    val saver: Saver<Any, Any>,
    val registry: SaveableStateRegistry?,
    val key: String,
    val value: Any,
    val inputs: Array<out Any?>,
) : Function0<Unit> {
    override fun invoke() {
        var needsNewEntry = false
        if (holder.registry !== registry) {
            holder.registry = registry
            needsNewEntry = true
        }
        if (holder.key != key) {
            holder.key = key
            needsNewEntry = true
        }
        holder.saver = saver
        holder.value = value
        holder.inputs = inputs
        // A changed registry or key needs a fresh registration
        holder.entry?.let {
            if (needsNewEntry) {
                it.unregister()
                holder.entry = null
                holder.register()
            }
        }
    }
}
