package hk

import android.content.DialogInterface
import app.chats.ChatsListFragment
import uk.co.lanridor.data.model.ui.Availability

/**
 * Runs when a dialog is cancelled; kind picks what it undoes: 1 the chats tab's mute dialog, where
 * cancelling keeps the user available.
 */
class CancelHandler(val kind: Int, val target: Any) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            1 -> (target as ChatsListFragment).viewModel.setAvailability(Availability.AVAILABLE)
            else -> throw IllegalStateException("CancelHandler kind $kind does nothing")
        }
    }
}
