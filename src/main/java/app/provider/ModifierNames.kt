package app.provider

import androidx.compose.ui.Modifier

/** Compose's Modifier, horizontal alignment and the start alignment under the app's names. */
typealias MemberListBinding = Modifier
typealias Alignment = androidx.compose.ui.Alignment.Horizontal

object Alignments {
    @JvmField
    val start: Alignment = androidx.compose.ui.Alignment.Start
}

/** Marks the composed (factory-built) elements of a modifier. */
object ComposedModifierKey {
    @JvmField
    val Key = ComposedModifierKey

    /** Whether the element is a composed one (Compose's ComposedModifier). */
    fun matches(element: Modifier.Element): Boolean = element.javaClass.simpleName.contains("ComposedModifier")
}

/** Whether any element of the modifier is of the kind the key marks. */
fun Modifier.contains(key: ComposedModifierKey): Boolean = any { key.matches(it) }
