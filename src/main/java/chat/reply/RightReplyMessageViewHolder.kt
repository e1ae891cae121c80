/*
 * Shows a right reply message that quotes another message. `createBinding` inflates the layout and
 * checks its child views before wrapping them in a `MessageRightBinding2`. The constructor builds
 * a menu that always offers both copy and reply, with each action holding this holder, and
 * attaches a long-click listener. `bind` shows or hides the header and the status view, binds the
 * quote and text, and updates the vertical status bar. Unlike the left variant, the footer is
 * shown as a status view rather than as a bottom margin. The menu actions read the holder's model
 * only when run, so they act on the message bound last.
 */
package chat.reply

import com.ixtalia.domain.common.BaseModel
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.chat.binding.MessageRightBinding2
import app.ui3.ChatViewHolderUtils
import app.support2.AppUtils
import app.ui.base.ItemViewHolder
import app.ui.click.HolderLongClickListener
import chat.handler.TextMessageEventHandler as MessageCopyListener
import chat.view.ChatAction
import chat.view.ChatEventHandler
import bottomsheet.BottomSheetMenu
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageQuoteView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView
import views.ViewLookup

class RightReplyMessageViewHolder(
    parent: ViewGroup,
    val copyListener: MessageCopyListener?,
    val replyListener: ChatEventHandler?,
    val rootView: ViewGroup
) : ItemViewHolder(createBinding(parent), null) {
    /**
     * Casts `vb` on every read; the cast throws unless `vb` holds a `MessageRightBinding2`, which
     * is the type `createBinding` returns.
     */
    val binding: MessageRightBinding2 get() = vb as MessageRightBinding2

    lateinit var chatViewHolderUtils: ChatViewHolderUtils

    /**
     * There is no reply-disabled flag here, so both actions are always present, with copy first.
     */
    val actionMenu = BottomSheetMenu(
        R.string.bottom_sheet_menu_actions,
        mutableListOf<ChatAction>().apply {
            // Kind 0 selects the copy branch of `RightReplyActionRunnable`; the reply action below
            // uses kind 1, which falls into the reply branch.
            this.add(ChatAction(R.string.chat_copy_action, RightReplyActionRunnable(this@RightReplyMessageViewHolder, 0), null))
            this.add(ChatAction(R.string.chat_reply_action, RightReplyActionRunnable(this@RightReplyMessageViewHolder, 1), null))
        },
        true
    )

    init {
        binding.root.setOnLongClickListener(
            HolderLongClickListener(4, this)
        )
        (binding.root.context.applicationContext as LanriDor).remoteConfigurationRepositoryComponent
        // Assigned here so the lateinit field is set before `bind` passes it to the header.
        chatViewHolderUtils = ChatViewHolderUtils()
    }

    override fun bind(model: BaseModel) {
        // The cast throws `ClassCastException` for any model that is not a `MessageModel`.
        model as MessageModel

        if (model.isShowHeader) {
            binding.headerLine.bind(model, chatViewHolderUtils)
            AppUtils.showView(binding.headerLine)
        } else {
            AppUtils.hideView(binding.headerLine)
        }
        // The status view is bound only when shown; when hidden it keeps its last status but is
        // not visible.
        if (model.isShowFooter) {
            binding.statusView.bindStatus(model)
            AppUtils.showView(binding.statusView)
        } else {
            AppUtils.hideView(binding.statusView)
        }

        val quotedMessageView = binding.quoteView
        val replyMessageWrapper = model.chatReplyMessageWrapper
        // A false result from `bindQuote` is treated as a misrouted message: the holder throws
        // rather than show a reply without its quote.
        if (!quotedMessageView.bindQuote(replyMessageWrapper)) {
            throw IllegalStateException("Should be handled by different ViewHolder")
        }

        val textMessageView = binding.textView

        textMessageView.text = model.message

        // Visibility is recomputed from each model, so recycling cannot carry over the previous
        // message's state.
        binding.statusBar.updateVisibility(model)
    }

    companion object {
        // Inflates the item layout and binds its child views, failing with the id of the first missing one
        private fun createBinding(parent: ViewGroup): MessageRightBinding2 {
            // `attachToRoot` is false, so `parent` only supplies layout params and the view is not
            // added to it here.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.element_reply_message_right_redesigned, parent, false)
            val layout = view as ConstraintLayout
            // `missingId` is advanced just before each lookup, so it names the view whose lookup
            // failed. For example, if every view up to the wrapper is found but
            // `recipientStatusView` is not, the error names `recipientStatusView`.
            var missingId = R.id.headerLineView
            val headerLine = ViewLookup.findChildViewById<MessageHeaderLineRightView>(view, R.id.headerLineView)
            if (headerLine != null) {
                missingId = R.id.marginStartGuideline
                // The guideline and, below, the quote wrapper must exist, but they are only
                // checked and are not stored in the binding.
                if (ViewLookup.findChildViewById<Guideline>(view, R.id.marginStartGuideline) != null) {
                    missingId = R.id.quotedMessageView
                    val quoteView = ViewLookup.findChildViewById<MessageQuoteView>(view, R.id.quotedMessageView)
                    if (quoteView != null) {
                        missingId = R.id.quotedMessageViewWrapper
                        if (ViewLookup.findChildViewById<FrameLayout>(view, R.id.quotedMessageViewWrapper) != null) {
                            missingId = R.id.recipientStatusView
                            val statusView = ViewLookup.findChildViewById<MessageStatusView>(view, R.id.recipientStatusView)
                            if (statusView != null) {
                                missingId = R.id.textMessageView
                                val textView = ViewLookup.findChildViewById<LongTouchInterceptingTextView>(view, R.id.textMessageView)
                                if (textView != null) {
                                    missingId = R.id.verticalStatusBar
                                    val statusBar = ViewLookup.findChildViewById<MessageVerticalStatusBarView>(view, R.id.verticalStatusBar)
                                    if (statusBar != null) {
                                        // Reached only when the header, guideline, quote, wrapper,
                                        // status view, text and status bar were all found.
                                        return MessageRightBinding2(layout, headerLine, quoteView, statusView, textView, statusBar)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // `getResourceName` gives the full package:type/name form of the id for the error
            // message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
