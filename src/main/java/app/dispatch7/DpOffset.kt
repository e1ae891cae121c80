package app.dispatch7

/** Two animated values (x, y), the form the animation converters carry offsets and sizes in. */
data class DpOffset(val x: Float, val y: Float)
