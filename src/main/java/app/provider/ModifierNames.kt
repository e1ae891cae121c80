package app.provider

import androidx.compose.ui.Modifier

/** Compose's Modifier under the app's name; Companion is the empty modifier. */
interface MemberListBinding : o2.p_2 {
    companion object Companion : MemberListBinding {
        override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial

        override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = initial

        override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = false

        override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = true

        override fun then(other: Modifier): Modifier = other
    }
}

/** Compose's horizontal alignment. */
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
