/*
 * Builds and fills list rows for left-side chat messages. The constructor inflates
 * element_unsupported_message_left_redesigned through inflateLeftBinding, which checks that each
 * required child view exists. bind then applies a MessageModel: it binds and shows or hides the
 * header line, sets the bottom margin under messageStatus from isShowFooter, and lets the vertical
 * status bar update itself from the model.
 */
package app.chat.holder

import com.ixtalia.domain.common.BaseModel
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.inflation.InflateHelper
import app.support2.hideView
import app.support2.showView
import app.ui.base.ItemViewHolder
import app.ui3.ChatViewHolderUtils
import app.chat.binding.ChatHeaderLeftBinding
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView

class LeftMessageViewHolder(
    parent: ViewGroup,
) : ItemViewHolder(parent.inflateLeftBinding(), null) {
    val binding: ChatHeaderLeftBinding get() = vb as ChatHeaderLeftBinding
    /**
     * Resolved once per holder from scaled_4dp in pixels and reused on every bind.
     */
    val bottomMarginPx = binding.rootView.resources.getDimensionPixelSize(R.dimen.scaled_4dp)

    lateinit var chatViewHolderUtils: ChatViewHolderUtils

    init {
        val application = binding.rootView.context.applicationContext as LanriDor
        application.remoteConfigurationRepositoryComponent
        // One instance per holder, handed to headerLine.bind on each bind that shows the header.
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

        // Both branches assign, so a bind without a footer resets a margin left by an earlier
        // footer bind of the same holder.
        val bottomMargin = if (model.isShowFooter) bottomMarginPx else 0
        (binding.messageStatus.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin

        binding.statusBarLeft.updateVisibility(model)
    }
}

/**
 * Inflates without attaching to the parent, then looks up five ids in a fixed order. missingId is
 * set before each lookup so the exception names the first absent view. For example, if
 * headerLineView exists but marginEndGuideline does not, the message carries marginEndGuideline's
 * resource name. The guideline and messageIcon are only checked for presence and are not kept in
 * the binding.
 */
private fun ViewGroup.inflateLeftBinding(): ChatHeaderLeftBinding {
    val view = InflateHelper.inflate(this, R.layout.element_unsupported_message_left_redesigned, this, false)
    val rootView = view as ConstraintLayout
    // Tracks the id of the view being looked up so a missing one can be reported.
    var missingId = R.id.headerLineView
    val headerLine = ViewBindings.findChildViewById<MessageHeaderLineLeftView>(view, R.id.headerLineView)
    if (headerLine != null) {
        missingId = R.id.marginEndGuideline
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.marginEndGuideline) != null) {
            missingId = R.id.messageIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.messageIcon) != null) {
                missingId = R.id.messageView
                val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageView)
                if (messageText != null) {
                    missingId = R.id.verticalStatusBar
                    val statusBar =
                        ViewBindings.findChildViewById<MessageVerticalStatusBarView>(view, R.id.verticalStatusBar)
                    if (statusBar != null) {
                        return ChatHeaderLeftBinding(rootView, headerLine, messageText, statusBar)
                    }
                }
            }
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
