/*
 * Shows a patient card as a chat row on the right side, with an optional header line, a
 * delivery-status view and a vertical status bar. The constructor inflates the layout through the
 * companion factory, which throws if a required child view is missing. init attaches the card
 * click handler and creates the helper used to bind the header. bind refreshes all parts from a
 * MessageModel each time the holder is reused.
 */
package chat.viewholder

import com.ixtalia.domain.common.BaseModel
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.binding.ChatPatientRightBinding
import app.inflation.InflateHelper
import app.messages.MessageCallbacks
import app.search2.SwitchFunction1
import app.support2.AppUtils
import app.ui.base.ItemViewHolder
import app.ui3.ChatViewHolderUtils
import app.views.ViewLookup
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView
import uk.co.lanridor.screen.chat.common.redesigned.ChatPatientCardView

/**
 * footerHidden is fixed per holder and stops the status view from being bound or shown, even when
 * the model asks for a footer.
 */
class RightMessageViewHolder(
    parent: ViewGroup,
    val footerHidden: Boolean,
    val listener: MessageCallbacks?
) : ItemViewHolder(
    createPatientRightCardView(
        parent
    ), null
) {
    /**
     * Casts the binding kept by ItemViewHolder on every access; it is always the
     * ChatPatientRightBinding built by the factory.
     */
    val binding: ChatPatientRightBinding get() = vb as ChatPatientRightBinding
    val utils: ChatViewHolderUtils

    init {
        AppUtils.setOnClickById(
            (binding as ChatPatientRightBinding).root,
            R.id.patientCardView,
            SwitchFunction1(15, this)
        )
        // The component is requested here, its result is not used.
        ((binding as ChatPatientRightBinding).root.context.applicationContext as LanriDor)
            .remoteConfigurationRepositoryComponent
        // utils is assigned last in init, and bind uses it for the header line.
        utils = ChatViewHolderUtils()
    }

    override fun bind(model: BaseModel) {
        model as MessageModel
        val binding: ChatPatientRightBinding = binding as ChatPatientRightBinding
        if (model.isShowHeader) {
            binding.headerLine.bind(model, utils)
            AppUtils.showView(binding.headerLine)
        } else {
            AppUtils.hideView(binding.headerLine)
        }
        // Three cases: footer wanted and not hidden, so the status is bound and shown; footer not
        // wanted, so it is hidden; footer wanted but footerHidden, so the view keeps whatever
        // visibility it already had.
        if (model.isShowFooter) {
            if (!footerHidden) {
                binding.statusView.bindStatus(model)
                AppUtils.showView(binding.statusView)
            }
        } else {
            AppUtils.hideView(binding.statusView)
        }
        binding.statusBarRight.updateVisibility(model)
        // Same rule as the left-side holder: the wrapper must be non-null and accepted by
        // bindCard, otherwise it throws.
        if (!binding.patientCard.bindCard(model.chatPatientCardWrapper!!)) {
            throw IllegalStateException("Should be handled by different ViewHolder")
        }
    }

    companion object {
        /**
         * The root must be a ConstraintLayout. The header line, patient card, recipient status
         * view and vertical status bar are all required.
         */
        private fun createPatientRightCardView(parent: ViewGroup): ChatPatientRightBinding {
            val view = InflateHelper.inflate(parent, R.layout.element_card_message_right_redesigned, parent, false)
            val rootView = view as ConstraintLayout
            val headerRightLine = ViewLookup.findChildViewById(view, R.id.headerLineView) as MessageHeaderLineRightView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.headerLineView)
                )
            val patientCard = ViewLookup.findChildViewById(view, R.id.patientCardView) as ChatPatientCardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.patientCardView)
                )
            val statusView = ViewLookup.findChildViewById(view, R.id.recipientStatusView) as MessageStatusView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.recipientStatusView)
                )
            val statusBar = ViewLookup.findChildViewById(view, R.id.verticalStatusBar) as MessageVerticalStatusBarView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.verticalStatusBar)
                )
            return ChatPatientRightBinding(rootView, headerRightLine, patientCard, statusView, statusBar)
        }
    }
}
