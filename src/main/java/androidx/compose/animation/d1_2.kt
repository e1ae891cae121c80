package androidx.compose.animation

/** The platform's fling scroll friction. */
object d1_2 {
    @JvmField
    val a: Float = android.view.ViewConfiguration.getScrollFriction()
}
