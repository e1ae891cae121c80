package app.saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.t_2

/**
 * rememberSaveable as compiled bodies call it: the value is remembered in the composer's slot and,
 * through the composition's SaveableStateRegistry, restored after the activity is recreated.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object RememberSaveableKt {
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<*, *>, init: Function0<*>, composer: t_2, changed: Int): Any? {
        @Suppress("UNCHECKED_CAST")
        val anySaver = saver as Saver<Any, Any>
        val key = composer.composer.compoundKeyHash.toString(Character.MAX_RADIX)
        val registry = composer.j(LocalSaveableStateRegistry) as SaveableStateRegistry?
        var value = composer.K()
        if (value === Composer.Empty) {
            value = registry?.consumeRestored(key)?.let { anySaver.restore(it) } ?: init.invoke()
            composer.f0(value)
            if (registry != null && value != null) {
                val saved = value
                registry.registerProvider(key) {
                    with(anySaver) { SaverScope { registry.canBeSaved(it) }.save(saved) }
                }
            }
        }
        return value
    }
}
