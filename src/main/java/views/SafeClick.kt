package views

import android.os.SystemClock
import android.view.View

/** Minimum time between two handled clicks, so a double tap acts once. */
private const val SAFE_CLICK_INTERVAL_MS = 1000L

/** Sets a click listener that ignores clicks coming within a second of the last handled one. */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < SAFE_CLICK_INTERVAL_MS) return@setOnClickListener
        lastClickTime = now
        onSafeClick(view)
    }
}
