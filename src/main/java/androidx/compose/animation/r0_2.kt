package androidx.compose.animation

import kotlin.math.ln

/** The spline deceleration rate of a fling. */
object r0_2 {
    @JvmField
    val a: Float = (ln(0.78) / ln(0.9)).toFloat()
}
