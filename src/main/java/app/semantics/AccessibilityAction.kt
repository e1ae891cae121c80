/*
 * Holds a nullable label and a nullable c_2 action as one value.
 */
package app.semantics

import ar.c_2

data class AccessibilityAction(
    val label: String?,
    val action: c_2?,
)
