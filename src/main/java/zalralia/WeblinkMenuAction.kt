/*
 * Runs one bottom-sheet menu entry for a web-link message, picked by the action code given at
 * construction and reading the message from the holder's model as a MessageModel.
 */
package zalralia

import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel

class WeblinkMenuAction(private val holder: ZalraLiaHolder, private val action: Int) : () -> Unit {

    override fun invoke() {
        // 0 copies the link, any other action shares the message
        when (action) {
            0 -> holder.copyHandler.fragment.copyToClipboard(R.string.chat_clipboard_weblink_label, (holder.model as MessageModel).message)
            else -> holder.shareHandler.shareMessage(holder.model as MessageModel)
        }

    }
}
