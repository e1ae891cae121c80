package restore

/** Another name of Compose's saveable state registry (androidx.compose.runtime.saveable.SaveableStateRegistry). */
typealias StateRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry
