package app.logout

import android.app.Activity
import android.content.DialogInterface

/** A dialog button's action; [kind] 0 closes the app (every activity of the task). */
class DialogActionListener(val kind: Int, val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> activity.finishAffinity()
        }
    }
}
