/*
 * Builds and fills list rows for right-side chat messages, with a status view under the message.
 * The constructor inflates element_unsupported_message_right_redesigned through
 * inflateRightBinding, which checks six required child views. bind applies a MessageModel to the
 * header line, the messageStatus view and the right vertical status bar. isFooterSuppressed, fixed
 * at construction, stops the status view from being bound or shown.
 */
package app.chat.holder

import com.ixtalia.domain.common.BaseModel
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.inflation.InflateHelper
import app.support2.hideView
import app.support2.showView
import app.ui.base.ItemViewHolder
import app.ui3.ChatViewHolderUtils
import app.chat.binding.ChatHeaderRightBinding
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView

class RightMessageViewHolder(
    parent: ViewGroup,
    val isFooterSuppressed: Boolean,
) : ItemViewHolder(parent.inflateRightBinding(), null) {
    val binding: ChatHeaderRightBinding get() = vb as ChatHeaderRightBinding
    lateinit var chatViewHolderUtils: ChatViewHolderUtils

    init {
        val application = binding.rootView.context.applicationContext as LanriDor
        application.remoteConfigurationRepositoryComponent
        // One instance per holder, handed to headerLine.bind when the header is shown.
        chatViewHolderUtils = ChatViewHolderUtils()
    }

    override fun bind(model: BaseModel) {
        // A model that is not a MessageModel makes this cast throw ClassCastException.
        model as MessageModel
        if (model.isShowHeader) {
            binding.headerLine.bind(model, chatViewHolderUtils)
            binding.headerLine.showView()
        } else {
            binding.headerLine.hideView()
        }

        // There are three outcomes. If a footer is wanted and not suppressed, messageStatus is
        // bound and shown. If a footer is wanted but suppressed, messageStatus is left untouched
        // and keeps whatever visibility the layout or an earlier bind gave it. If no footer is
        // wanted, it is hidden.
        if (model.isShowFooter) {
            if (!isFooterSuppressed) {
                binding.messageStatus.bindStatus(model)
                binding.messageStatus.showView()
            }
        } else {
            binding.messageStatus.hideView()
        }

        binding.statusBarRight.updateVisibility(model)
    }
}

/**
 * Inflates without attaching to the parent and checks six ids in a fixed order, updating missingId
 * before each lookup so the thrown exception names the first one absent. Only the header line,
 * recipientStatusView and vertical status bar are kept in the binding alongside the root. The
 * guideline, icon and message view are presence checks only.
 */
private fun ViewGroup.inflateRightBinding(): ChatHeaderRightBinding {
    val view = InflateHelper.inflate(this, R.layout.element_unsupported_message_right_redesigned, this, false)
    val rootView = view as ConstraintLayout
    // Tracks the id of the view being looked up so a missing one can be reported.
    var missingId = R.id.headerLineView
    val headerRightLine = ViewBindings.findChildViewById<MessageHeaderLineRightView>(view, R.id.headerLineView)
    if (headerRightLine != null) {
        missingId = R.id.marginStartGuideline
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.marginStartGuideline) != null) {
            missingId = R.id.messageIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.messageIcon) != null) {
                missingId = R.id.messageView
                if (ViewBindings.findChildViewById<LongTouchInterceptingTextView>(view, R.id.messageView) != null) {
                    missingId = R.id.recipientStatusView
                    val statusView = ViewBindings.findChildViewById<MessageStatusView>(view, R.id.recipientStatusView)
                    if (statusView != null) {
                        missingId = R.id.verticalStatusBar
                        val statusBar =
                            ViewBindings.findChildViewById<MessageVerticalStatusBarView>(view, R.id.verticalStatusBar)
                        if (statusBar != null) {
                            return ChatHeaderRightBinding(rootView, headerRightLine, statusView, statusBar)
                        }
                    }
                }
            }
        }
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message shows a readable identifier.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
