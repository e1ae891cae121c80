/*
 * Routes a click on a left-side message to the chat fragment's callbacks. Kind 0 calls
 * onPrimaryClick through host.listener2, any other kind calls onSecondaryClick through host.utils,
 * and a null field means nothing happens.
 */
package app.editchat.clicks

import android.view.View
import chat.view.ChatEventHandler
import chat.viewholder.LeftMessageViewHolder
import listeners.BaseClickListener

class ClickHandler(
    val host: LeftMessageViewHolder,
    val kind: Int
) : BaseClickListener() {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (host.listener2 as ChatEventHandler?)?.let {
                it.fragment.callbacks.onPrimaryClick()
            }
            else -> (host.utils as ChatEventHandler?)?.let {
                it.fragment.callbacks.onSecondaryClick()
            }
        }
    }
}
