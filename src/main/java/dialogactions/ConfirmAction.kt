package dialogactions

import android.app.Activity
import android.content.DialogInterface

/** A confirmation dialog's positive button; kind 15 (discard the profile edits) closes the screen. */
class ConfirmAction(private val kind: Int, private val target: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            15 -> {
                dialog.dismiss()
                (target as Activity).finish()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
