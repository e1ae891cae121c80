package androidx.appcompat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Renamed name of an animator listener over a view; kind picks what it does when the animation
 * ends. Kind 14 (the settings logo's spin): turns the view back to 0 degrees, so the next click
 * spins it again. Other kinds do nothing.
 */
class d_2(private val kind: Int, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 14) {
            view.rotation = 0f
        }
    }
}
