package app.saveable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * What rememberSaveable remembers (runtime-saveable's own holder is private to the library): the
 * value, its saver and inputs, and its entry in the registry, made when the holder is remembered
 * and dropped when it is forgotten. SaveableUpdateAction keeps its members current.
 */
class SaveableHolder<T>(
    var saver: Saver<T, Any>,
    var registry: SaveableStateRegistry?,
    var key: String,
    var value: T,
    var inputs: Array<out Any?>,
) : SaverScope, RememberObserver {
    var entry: SaveableStateRegistry.Entry? = null

    private val valueProvider: () -> Any? = { with(saver) { save(requireNotNull(value)) } }

    fun register() {
        val registry = registry ?: return
        val saved = valueProvider()
        if (saved != null) require(registry.canBeSaved(saved)) { cannotSaveMessage(saved) }
        entry = registry.registerProvider(key, valueProvider)
    }

    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    override fun onRemembered() = register()

    override fun onForgotten() { entry?.unregister() }

    override fun onAbandoned() { entry?.unregister() }
}
