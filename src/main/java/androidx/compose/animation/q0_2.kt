package androidx.compose.animation

/** A fling's friction ([a]) and physical deceleration coefficient ([b]). */
class q0_2(flags: Int) {
    @JvmField
    var a: Float = 0f

    @JvmField
    var b: Float = 0f
}
