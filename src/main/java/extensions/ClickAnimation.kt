package extensions

import android.view.View

/** Length of each half of the press animation. */
private const val SCALE_DURATION_MS = 80L

/** On a click the view shrinks a little and springs back, then onClick runs. */
fun View.setOnClickListenerWithScaleAnimation(onClick: (View) -> Unit) {
    setOnClickListener { view ->
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(SCALE_DURATION_MS).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION_MS).start()
            onClick(view)
        }.start()
    }
}
