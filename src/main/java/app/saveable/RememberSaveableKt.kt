/*
 * Gives a value that can be restored from a SaveableStateRegistry under a base-36 key.
 * rememberSaveable copies its inputs and forwards to rememberSaveableImpl. When composer.K()
 * returns m_2.a, rememberSaveableImpl creates a SaveableHolder from a restored value or from
 * init(). It reuses the held value while the inputs are element-equal, and builds a
 * SaveableUpdateAction whose invoke writes the current saver, registry, key, value and inputs into
 * the holder.
 */
package app.saveable

import androidx.compose.runtime.m_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import java.util.Arrays

val defaultSaver = autoSaver<Any?>()

fun cannotSaveMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. " +
        "The default implementation only supports types which can be stored inside the Bundle. " +
        "Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

@Suppress("UNCHECKED_CAST")
fun <T : Any> rememberSaveableImpl(
    inputs: Array<out Any?>,
    saver: Saver<T, out Any>,
    init: () -> T,
    composer: t_2,
    changed: Int,
): T {
    // The registry key is composer.T written in base 36, so 1000 gives "rs".
    val text = composer.T.toString(Character.MAX_RADIX)
    val saver1 = saver as Saver<T, Any>
    val registry: SaveableStateRegistry? =
        composer.j(LocalSaveableStateRegistry) as SaveableStateRegistry?
    val empty = m_2.a
    var remembered = composer.K()
    if (remembered === empty) {
        // Nothing remembered yet: restore a saved value or create a new one
        val restored = registry?.consumeRestored(text)?.let {
            saver1.restore(it)
        }
        // With no registry, nothing restored, or a restore that yields null, init() supplies the
        // first value.
        val valueToSave = restored ?: init()

        val h = SaveableHolder(
            saver1,
            registry,
            text,
            valueToSave,
            inputs,
        )
        composer.f0(h)
        remembered = h
    }
    val holder = remembered as SaveableHolder<T>
    // Inputs are compared element by element. A changed input array, or a null held value, drops
    // the held value and calls init() again.
    val value = if (Arrays.equals(inputs, holder.inputs)) {
        holder.value as T?
    } else {
        null
    } ?: init()

    // Kotlin's or evaluates every operand, so each composer.h and composer.f call runs on every
    // pass. From rememberSaveable, changed and 0x70 is 0, so 0 xor 0x30 = 48 > 32 and the saver is
    // always checked, while (changed and 0x30) == 32 is false.
    val needsUpdate = composer.h(holder) or
        ((((changed and 0x70) xor 0x30) > 32 && composer.h(saver1)) || (changed and 0x30) == 32) or
        composer.h(registry) or composer.f(text) or composer.h(value) or composer.h(inputs)

    var updateAction = composer.K()
    // A new action is built when any check above was true or K() returned m_2.a; otherwise the
    // earlier one is reused.
    if (needsUpdate || updateAction === empty) {
        updateAction = SaveableUpdateAction(
            holder as SaveableHolder<Any>,
            saver1 as Saver<Any, Any>,
            registry,
            text,
            value,
            inputs,
        )
        composer.f0(updateAction)
    }
    androidx.compose.runtime.b_2.g(updateAction as () -> Unit, composer)

    return value
}

/**
 * The vararg array is copied, so the holder and the action keep their own array. changed is
 * shifted three bits and masked to 0x1c00, and 0x180 is set.
 */
fun <T : Any> rememberSaveable(
    vararg inputs: Any?,
    saver: Saver<T, out Any>,
    init: () -> T,
    composer: t_2,
    changed: Int,
): T = rememberSaveableImpl(
    inputs.copyOf(), saver, init,
    composer, ((changed shl 3) and 0x1c00) or 0x180
)
