package common

import androidx.compose.ui.Modifier
import app.provider.ComposedModifierKey

/** Whether any element of the modifier is of the kind the key marks. */
fun Modifier.contains(key: ComposedModifierKey): Boolean = any { key.matches(it) }
