/*
 * Shows a left reply message, meaning a message that quotes another one. `createBinding` inflates
 * the layout and collects its child views into a `MessageBinding`. The constructor builds a
 * bottom-sheet menu whose actions point back at this holder, then attaches a long-click listener.
 * `bind` then shows or hides the header, binds the quote, text, bottom margin and status bar from
 * each `MessageModel`. The menu actions read the holder's model only when they run, so they act on
 * whichever message was bound last.
 */
package chat.reply

import com.ixtalia.domain.common.BaseModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.chat.binding.MessageBinding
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
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageQuoteView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView
import views.ViewLookup

/**
 * `isReplyDisabled` is read only while `actionMenu` is built, so the set of menu actions is fixed
 * for the life of the holder.
 */
class LeftReplyMessageViewHolder(
    parent: ViewGroup,
    isReplyDisabled: Boolean,
    val copyListener: MessageCopyListener?,
    val replyListener: ChatEventHandler?,
    val rootView: ViewGroup
) : ItemViewHolder(createBinding(parent), null) {
    /**
     * Casts `vb` on every read; the cast throws unless `vb` holds a `MessageBinding`, which is the
     * type `createBinding` returns.
     */
    val binding: MessageBinding get() = vb as MessageBinding

    /**
     * Read once per holder, in pixels; `bind` applies it below the text only for messages that
     * show a footer.
     */
    val footerMargin = binding.root.resources.getDimensionPixelSize(R.dimen.scaled_4dp)

    lateinit var chatViewHolderUtils: ChatViewHolderUtils

    /**
     * Copy is always the first action; reply is added second unless replies were disabled at
     * construction.
     */
    val actionMenu = BottomSheetMenu(
        R.string.bottom_sheet_menu_actions,
        mutableListOf<ChatAction>().apply {

            // Kind 0 selects the copy branch of `LeftReplyActionRunnable`.
            this.add(ChatAction(R.string.chat_copy_action, LeftReplyActionRunnable(this@LeftReplyMessageViewHolder, 0), null))
            if (!isReplyDisabled) {
                // Any non-zero kind selects the reply branch; 1 is the value used here.
                this.add(ChatAction(R.string.chat_reply_action, LeftReplyActionRunnable(this@LeftReplyMessageViewHolder, 1), null))
            }
        },
        true
    )

    init {
        binding.root.setOnLongClickListener(
            HolderLongClickListener(3, this)
        )
        (binding.root.context.applicationContext as LanriDor).remoteConfigurationRepositoryComponent
        // Assigned here so the lateinit field is set before `bind` can read it for the header.
        chatViewHolderUtils = ChatViewHolderUtils()
    }

    /**
     * The cast throws `ClassCastException` for any model that is not a `MessageModel`.
     */
    override fun bind(model: BaseModel) {
        model as MessageModel

        // A hidden header is only hidden, not rebound, so it keeps whatever data it last showed.
        if (model.isShowHeader) {
            binding.headerLine.bind(model, chatViewHolderUtils)
            AppUtils.showView(binding.headerLine)
        } else {
            AppUtils.hideView(binding.headerLine)
        }

        // The margin is set on every bind, so a recycled holder that last showed a footer is
        // reset. For example, a model with `isShowFooter` false gets 0 instead of keeping
        // `footerMargin`.
        val bottomMargin = if (model.isShowFooter) footerMargin else 0

        val quotedMessageView = binding.quote
        val textMessageView = binding.text
        val replyMessageWrapper = model.chatReplyMessageWrapper
        // A false result from `bindQuote` is treated as a misrouted message: the holder throws
        // rather than show a reply without its quote.
        if (!quotedMessageView.bindQuote(replyMessageWrapper)) {
            throw IllegalStateException("Should be handled by different ViewHolder")
        }

        textMessageView.text = model.message

        (textMessageView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin

        // Visibility is recomputed from each model, so recycling cannot carry over the previous
        // message's state.
        binding.verticalStatusBar.updateVisibility(model)
    }

    companion object {

        // Inflates the item layout and binds its child views, failing with the id of the first missing one
        private fun createBinding(parent: ViewGroup): MessageBinding {
            // `attachToRoot` is false, so `parent` only supplies layout params and the view is not
            // added to it here.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.element_reply_message_left_redesigned, parent, false)
            // The cast throws if the layout's root is not a `ConstraintLayout`.
            val layout = view as ConstraintLayout
            // `missingId` is advanced just before each lookup, so it names the view whose lookup
            // failed. For example, if the header and guideline are found but the quote is not, it
            // is still `R.id.quotedMessageView` when the chain falls through.
            var missingId = R.id.headerLineView
            val headerLine = ViewLookup.findChildViewById<MessageHeaderLineLeftView>(view, R.id.headerLineView)
            if (headerLine != null) {
                missingId = R.id.marginEndGuideline
                // The guideline must exist, but it is only checked and is not stored in the
                // binding.
                if (ViewLookup.findChildViewById<Guideline>(view, R.id.marginEndGuideline) != null) {
                    missingId = R.id.quotedMessageView
                    val quote = ViewLookup.findChildViewById<MessageQuoteView>(view, R.id.quotedMessageView)
                    if (quote != null) {
                        missingId = R.id.textMessageView
                        val messageText = ViewLookup.findChildViewById<LongTouchInterceptingTextView>(view, R.id.textMessageView)
                        if (messageText != null) {
                            missingId = R.id.verticalStatusBar
                            val statusBar = ViewLookup.findChildViewById<MessageVerticalStatusBarView>(view, R.id.verticalStatusBar)
                            if (statusBar != null) {
                                return MessageBinding(layout, headerLine, quote, messageText, statusBar)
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
