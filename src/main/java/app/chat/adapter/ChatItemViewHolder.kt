/*
 * Binds the chat list's simple rows: each holder keeps the row kind it was built with, and bind
 * switches on it to fill the view from that kind's model. Kinds 4 and 8 can be built from a parent
 * alone through layoutOf; other kinds need a layout id or a binding.
 */
package app.chat.adapter

import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.ItemClickListener
import app.ui.base.ItemViewHolder
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.utils.common.Formatter
import databinding.ElementDisclaimerMessageBinding
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.DisclaimerModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.SystemMessageType
import uk.co.lanridor.data.model.ui.UserUnavailableHintModel
import uk.co.lanridor.data.model.ui.common.DateModel
import y9.a_2

/**
 * The chat list's plain rows, one class for several layouts; kind says which row it is:
 * 4 the "user unavailable" hint, 8 the date divider, 9 the disclaimer, 10 an empty row,
 * 11 a system message (the 'you were added' entry in words).
 */
class ChatItemViewHolder : ItemViewHolder {
    val kind: Int

    /**
     * Any kind other than 4 or 8 throws here, because layoutOf has no layout for it.
     */
    constructor(parent: ViewGroup, kind: Int) : super(parent, layoutOf(kind), null) {
        this.kind = kind
    }

    constructor(parent: ViewGroup, layoutId: Int, listener: ItemClickListener?, kind: Int) :
        super(parent, layoutId, listener) {
        this.kind = kind
    }

    constructor(binding: a_2, listener: ItemClickListener?, kind: Int) : super(binding, listener) {
        this.kind = kind
    }

    /**
     * Kind 10 and unknown kinds leave the row as inflated; each other branch casts model to its
     * kind's type, so a mismatched model throws ClassCastException.
     */
    override fun bind(model: BaseModel) {
        when (kind) {
            4 -> itemView.findViewById<TextView>(R.id.message).text = itemView.resources.getString(
                R.string.user_unavailable_hint, (model as UserUnavailableHintModel).name
            )
            8 -> (itemView as TextView).text = Formatter.formatDateDividerWithTodayOrYesterday((model as DateModel).date)
            9 -> (vb as ElementDisclaimerMessageBinding).rootView.text = (model as DisclaimerModel).disclaimer
            // Only the added-to-chat type gets the localized text; other system messages show the
            // model's own message.
            11 -> (itemView as TextView).text = if ((model as MessageModel).systemMessageType == SystemMessageType.THIS_USER_ADDED_TO_CHAT)
                itemView.resources.getString(R.string.added_to_chat_message) else model.message
        }
    }

    companion object {
        private fun layoutOf(kind: Int): Int = when (kind) {
            4 -> R.layout.element_user_unavailable_hint
            8 -> R.layout.element_date_divider
            else -> throw IllegalArgumentException("No layout for kind $kind")
        }
    }
}
