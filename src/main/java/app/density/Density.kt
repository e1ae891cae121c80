package app.density

/** Compose's Density under the name the app holds it by. */
typealias Density = androidx.compose.ui.unit.Density

fun Density(density: Float, fontScale: Float = 1f): Density = androidx.compose.ui.unit.Density(density, fontScale)
