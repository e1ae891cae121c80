/*
 * Shows one old-format patient message as a row whose layout is fixed when the holder is made.
 * inflateRow picks the left or right layout from side and wraps the inflated root in a RowBinding.
 * bind looks each view up by id under itemView and shows or hides the header line. It also fills
 * the patient card when a profile is present and updates the vertical status bar.
 */
package chat.viewholder.oldpatient

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support2.AppUtils
import app.ui.base.ItemViewHolder
import app.ui3.ChatViewHolderUtils
import chat.view.ChatEventHandler
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView
import uk.co.lanridor.screen.chat.common.redesigned.ChatPatientCardView
import viewbinding.ViewBinding

/**
 * A message of the old patient format, shown as a patient card with the sender's header line;
 * side 0 is a received message (left), 1 a sent one (right).
 */
class OldPatientViewHolder(
    parent: ViewGroup,
    val listener: ChatEventHandler?,
    val side: Int
) : ItemViewHolder(inflateRow(parent, side), null) {
    /**
     * One instance per row, handed to whichever header view bind finds.
     */
    val chatViewHolderUtils = ChatViewHolderUtils()

    override fun bind(model: BaseModel) {
        // A model that is not a MessageModel throws ClassCastException here. After this line,
        // model is smart-cast.
        model as MessageModel
        val header = itemView.findViewById<ViewGroup>(R.id.headerLineView)
        if (model.isShowHeader) {
            // The header's class depends on the inflated layout. If it is neither view type,
            // nothing is bound, but the header is still shown.
            when (header) {
                is MessageHeaderLineLeftView -> header.bind(model, chatViewHolderUtils)
                is MessageHeaderLineRightView -> header.bind(model, chatViewHolderUtils)
            }
            AppUtils.showView(header)
        } else {
            AppUtils.hideView(header)
        }
        val profile = model.oldChatPatientProfile
        // A null profile leaves the card as it is.
        if (profile != null) {
            itemView.findViewById<ChatPatientCardView>(R.id.patientCardView).bindProfile(profile)
        }
        itemView.findViewById<MessageVerticalStatusBarView>(R.id.verticalStatusBar).updateVisibility(model)
    }

    /** The row's root; the row's views are looked up by id when bound. */
    class RowBinding(private val rootView: android.view.View) : ViewBinding {
        override fun getRoot(): android.view.View = rootView
    }

    companion object {
        private fun inflateRow(parent: ViewGroup, side: Int): RowBinding {
            // Only 0 gives the left layout; 1, or any other value, gives the right one.
            val layout = if (side == 0) {
                R.layout.element_old_patient_message_left_redesigned
            } else {
                R.layout.element_old_patient_message_right_redesigned
            }
            return RowBinding(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        }
    }
}
