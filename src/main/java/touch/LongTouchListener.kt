package touch

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Keeps a long touch on a message text from reaching the text's own touch handling (its links):
 * a touch held past the long-press timeout ends consumed, so only the long click acts on it.
 * kind names the view it was made for (2: the chat message text view, target).
 */
class LongTouchListener(val kind: Int, val target: View) : View.OnTouchListener {

    private var downTime = 0L

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downTime = event.eventTime
            MotionEvent.ACTION_UP ->
                return event.eventTime - downTime >= ViewConfiguration.getLongPressTimeout()
        }
        return false
    }
}
