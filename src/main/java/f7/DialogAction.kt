package f7

import app.ui.listeners2.TextCallback

/** A dialog button that only closes the dialog (kind 8: the video call's "go back"). */
class DialogAction(val kind: Int) : TextCallback {
    override fun onTextSubmitted(str: String?) {}
}
