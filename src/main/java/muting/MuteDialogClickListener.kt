package muting

import android.view.View
import uk.co.lanridor.screen.common.mutenotifications.MuteNotificationsDialog

/**
 * The mute dialog's clickable views, by kind: 0 the custom-time button, 1 cancel, 2 the date,
 * 3 the time, 4 save (each runs the dialog's handler of that name).
 */
class MuteDialogClickListener(private val dialog: MuteNotificationsDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.onCustomButtonClicked()
            1 -> dialog.onCancelButtonClicked()
            2 -> dialog.onDateClicked()
            3 -> dialog.onTimeClicked()
            4 -> dialog.onSaveClicked()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
