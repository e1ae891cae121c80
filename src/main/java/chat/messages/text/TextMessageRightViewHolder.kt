/*
 * Shows a text message in the right layout, with a status view and a bottom-sheet menu of copy
 * and, optionally, reply opened by long press. The constructor builds the action list and menu
 * once and sets the long-click listener. Bind fills the header, status view, status bar, text and
 * link handling from each MessageModel. Unlike the left holder, hideReplyAction is kept as a
 * property because bind also reads it to decide whether the status view is bound.
 */
package chat.messages.text

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.ItemViewHolder
import bottomsheet.BottomSheetMenu
import app.ui.click.HolderLongClickListener as LongClickListener
import app.ui2.UrlLinkMovementMethod
import app.ui2.UrlUtils
import app.chat.binding.MessageRightStatusBinding2
import app.support2.AppUtils
import app.ui3.ChatViewHolderUtils
import app.auth.AuthCallback
import chat.handler.TextMessageEventHandler as MessageCopyCallback
import chat.view.ChatAction
import chat.view.ChatEventHandler
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.redesigned.MessageLifecycleHandler as MessageLinkHandler

class TextMessageRightViewHolder(
        parent: ViewGroup,
        val hideReplyAction: Boolean,
        val copyListener: MessageCopyCallback?,
        val replyListener: ChatEventHandler?,
        val scrollToTop: MessageLinkHandler?,
        val rootView: ViewGroup
) : ItemViewHolder(parent.inflateRightBinding(), null) {
    /**
     * Casts the base class's binding on each read; valid because the superclass received the
     * result of inflateRightBinding.
     */
    val binding: MessageRightStatusBinding2 get() = vb as MessageRightStatusBinding2
    val actionMenu: BottomSheetMenu
    val chatViewHolderUtils = ChatViewHolderUtils()

    init {
        // Built once per holder, so the menu's contents do not change when a different message is
        // bound.
        val actions = mutableListOf<ChatAction>().apply {
            val copyInvoker = RightMessageActionInvoker(
                    this@TextMessageRightViewHolder,
                    ACTION_COPY_MESSAGE_TYPE
            )
            add(
                    ChatAction(
                            R.string.chat_copy_action,
                            copyInvoker,
                            null
                    )
            )
            // With hideReplyAction true only the copy action is offered.
            if (!hideReplyAction) {
                val replyInvoker = RightMessageActionInvoker(
                        this@TextMessageRightViewHolder,
                        ACTION_REPLY_MESSAGE_TYPE
                )
                add(
                        ChatAction(
                                R.string.chat_reply_action,
                                replyInvoker,
                                null
                        )
                )
            }
        }
        actionMenu = BottomSheetMenu(
                R.string.bottom_sheet_menu_actions,
                actions,
                true
        )

        // Same long-click wiring as the left holder, but with the argument 6.
        binding.root.setOnLongClickListener(LongClickListener(6, this))

        // Accessed only for its side effect; the result is not used.
        (binding.root.context.applicationContext as LanriDor)
                .appComponent()
    }

    val urlResolver = UrlUtils()

    override fun bind(model: BaseModel) {
        val messageModel = model as MessageModel
        // Header is shown and bound only when the model asks for it, and hidden otherwise so
        // reused views drop an old header.
        if (messageModel.isShowHeader) {
            binding.headerLine.bind(messageModel, chatViewHolderUtils)
            AppUtils.showView(binding.headerLine)
        } else {
            AppUtils.hideView(binding.headerLine)
        }

        // The status view is bound and shown only for footer messages when reply is enabled, and
        // it is hidden for every message without a footer.
        if (messageModel.isShowFooter) {
            if (!hideReplyAction) {
                binding.statusView.bindStatus(messageModel)
                AppUtils.showView(binding.statusView)
            }
        } else {
            AppUtils.hideView(binding.statusView)
        }

        // The status bar decides its own visibility from the model on every bind.
        binding.statusBar.apply {
            updateVisibility(messageModel)
        }

        val textView = binding.textView
        textView.text = messageModel.message

        // Link taps resolve through urlResolver and long presses go to handleMessageLongClick;
        // with no handler the existing movement method stays.
        scrollToTop?.let {
            textView.movementMethod = UrlLinkMovementMethod(urlResolver::resolveUrl, it::handleMessageLongClick)
        }

        // Called after the text is assigned, so linkify sees this message's content.
        AuthCallback.linkify(textView)
    }

    /**
     * Lives in the companion because it runs in the superclass constructor call; inflating with
     * attachToRoot false leaves attaching the view to the list.
     */
    companion object {
        private fun ViewGroup.inflateRightBinding(): MessageRightStatusBinding2 =
                LayoutInflater.from(context).inflate(
                        R.layout.element_text_message_right_redesigned,
                        this,
                        false
                ).let(MessageRightStatusBinding2::bind)
    }
}
