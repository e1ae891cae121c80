/*
 * A one-line hint row. The constructor inflates a fixed layout into a HintBinding, and bind writes
 * the hint text from the model's sender name.
 */
package chat.viewholder.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.ItemViewHolder
import chat.view.ChatEventHandler
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import viewbinding.ViewBinding

/** The hint row saying that the on-call user archived the pager conversation. */
class LeftPagerViewHolder(
    parent: ViewGroup,
    val listener: ChatEventHandler?
) : ItemViewHolder(
    HintBinding(LayoutInflater.from(parent.context).inflate(R.layout.element_answer_pager_archived_on_call_user, parent, false)),
    null
) {
    override fun bind(model: BaseModel) {
        // A model that is not a MessageModel fails here. Its senderName then fills the
        // pager_archived_hint format string.
        model as MessageModel
        itemView.findViewById<TextView>(R.id.message).text =
            itemView.resources.getString(R.string.pager_archived_hint, model.senderName)
    }

    class HintBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }
}
