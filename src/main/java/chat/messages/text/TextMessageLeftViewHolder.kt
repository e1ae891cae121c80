/*
 * Shows a text message in the left layout and offers copy and, optionally, reply through a
 * bottom-sheet menu opened by long press. The constructor inflates the layout, builds the action
 * list once and wires the long-click listener. Bind then fills the header, text, link handling,
 * bottom margin and status bar from each MessageModel. The action invokers keep a reference to
 * this holder and read its model and listeners only when an item is chosen, so they act on the
 * message held at that moment.
 */
package chat.messages.text

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.ItemViewHolder
import bottomsheet.BottomSheetMenu
import app.ui.click.HolderLongClickListener as LongClickListener
import app.ui2.UrlLinkMovementMethod
import app.ui2.UrlUtils
import app.chat.binding.MessageLeftBinding2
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

class TextMessageLeftViewHolder(
        parent: ViewGroup,
        hideReplyAction: Boolean,
        val copyListener: MessageCopyCallback?,
        val replyListener: ChatEventHandler?,
        val scrollToTop: MessageLinkHandler?,
        val rootView: ViewGroup
) : ItemViewHolder(parent.inflateLeftBinding(), null) {
    /**
     * Casts the base class's binding on each read; this holds because the superclass was given the
     * result of inflateLeftBinding.
     */
    val binding: MessageLeftBinding2 get() = vb as MessageLeftBinding2
    val actionMenu: BottomSheetMenu
    val chatViewHolderUtils = ChatViewHolderUtils()

    /**
     * Read once at construction from the scaled 4dp dimension, so bind does not query resources
     * for every message.
     */
    val messageMarginBottom: Int = binding.root.run {
        this.resources.getDimensionPixelSize(R.dimen.scaled_4dp)
    }

    init {
        // The list and menu are built once per holder, so the reply choice is fixed for its
        // lifetime.
        val actions = mutableListOf<ChatAction>().apply {
            val copyInvoker = LeftMessageActionInvoker(
                    this@TextMessageLeftViewHolder,
                    ACTION_COPY_MESSAGE_TYPE
            )
            add(
                    ChatAction(
                            R.string.chat_copy_action,
                            copyInvoker,
                            null
                    )
            )
            // With hideReplyAction true the menu has only the copy action.
            if (!hideReplyAction) {
                val replyInvoker = LeftMessageActionInvoker(
                        this@TextMessageLeftViewHolder,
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

        // Long press is routed through HolderLongClickListener with the argument 5, where the
        // right holder passes 6.
        binding.root.setOnLongClickListener(LongClickListener(5, this))

        // Accessed only for its side effect; the result is not used.
        (binding.root.context.applicationContext as LanriDor)
                .appComponent()
    }

    val urlResolver = UrlUtils()

    override fun bind(model: BaseModel) {
        val messageModel = model as MessageModel
        val textView = binding.textView

        if (messageModel.isShowHeader) {
            binding.headerLine.bind(messageModel, chatViewHolderUtils)
            AppUtils.showView(binding.headerLine)
        } else {
            AppUtils.hideView(binding.headerLine)
        }

        // Footer messages get the scaled margin and the rest get 0; the margin is assigned in both
        // cases so a value from an earlier bind never carries over.
        val marginBottom = if (messageModel.isShowFooter) messageMarginBottom else 0

        textView.text = messageModel.message

        // Link taps go to resolveUrl and long presses to handleMessageLongClick; with no handler
        // the view keeps whatever movement method it already had.
        scrollToTop?.let {
            textView.movementMethod = UrlLinkMovementMethod(urlResolver::resolveUrl, it::handleMessageLongClick)
        }

        // Runs after the text is set, so links are found in the current message.
        AuthCallback.linkify(textView)

        (textView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = marginBottom

        binding.statusBar.apply {
            updateVisibility(messageModel)
        }
    }

    /**
     * Kept in the companion because it is called in the superclass constructor argument, before
     * the instance exists; attachToRoot is false so the parent supplies only layout params.
     */
    companion object {
        private fun ViewGroup.inflateLeftBinding(): MessageLeftBinding2 =
                LayoutInflater.from(context).inflate(
                        R.layout.element_text_message_left_redesigned,
                        this,
                        false
                ).let(MessageLeftBinding2::bind)
    }
}
