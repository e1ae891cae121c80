package drawing

import java.io.Serializable

/** One stroke of the paint view: its colour, width and path. */
data class FingerPath(
    val color: Int,
    val strokeWidth: Float,
    val path: SmoothPath,
) : Serializable
