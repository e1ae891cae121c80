package app.dispatch7

/** Compose's density-independent pixels (androidx.compose.ui.unit.Dp). */
typealias Dp = androidx.compose.ui.unit.Dp
