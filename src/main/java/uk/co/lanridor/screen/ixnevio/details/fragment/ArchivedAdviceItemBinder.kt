/*
 * Maps each chat entry to a layout resource id in getViewType, and createViewHolder turns that
 * same id back into the matching view holder, so the two methods must list the same ids. The
 * lateinit callbacks and rootView are only read in createViewHolder, so the screen must set all of
 * them before the first row is created; otherwise that access throws
 * UninitializedPropertyAccessException. Any id that createViewHolder does not list falls through
 * to the left-side unsupported holder.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment

import android.view.ViewGroup
import app.chat.adapter.ChatItemViewHolder
import app.ui.base.ItemBinder
import app.ui.base.ItemViewHolder
import chat.imagemessage.LeftImageMessageViewHolder
import chat.imagemessage.RightImageMessageViewHolder
import chat.messages.text.TextMessageLeftViewHolder
import chat.messages.text.TextMessageRightViewHolder
import chat.viewholder.LeftMessageViewHolder
import chat.viewholder.RightMessageViewHolder
import com.ixtalia.domain.common.BaseModel
import filemessage.FileMessageLeftViewHolder
import filemessage.FileMessageRightViewHolder
import ixnevio.ArchivedAdviceActions
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.MessageType
import uk.co.lanridor.data.model.ui.TipsForRequestorsModel
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceAction
import uk.co.lanridor.data.model.ui.common.DateModel
import uk.co.lanridor.screen.chat.publicteam.viewholder.message.AdviceRejectedHintViewHolder
import uk.co.lanridor.screen.chat.publicteam.viewholder.nonmessage.TipsForRequestorsViewHolder
import app.chat.holder.LeftMessageViewHolder as UnsupportedLeftViewHolder
import app.chat.holder.RightMessageViewHolder as UnsupportedRightViewHolder

/**
 * The rows of the archived (read-only) advice chat: the layout each entry takes and its view
 * holder, wired to the screen's callbacks. Nothing can be replied to; images can be opened,
 * sent by email or saved, files opened, texts copied and patient cards opened.
 */
class ArchivedAdviceItemBinder : ItemBinder {
    /** Taps on an image (it opens full screen). */
    lateinit var imageCallbacks: ChatActionCallbacks
    /** The file message menu (right side). */
    lateinit var menuCallbacks: ArchivedAdviceActions
    /** Copying a text message. */
    lateinit var contextActionListener: ArchivedAdviceActions
    lateinit var imageDownloadCallbacks: ChatActionCallbacks
    /** Taps on a patient card. */
    lateinit var attachmentCallbacks: ChatActionCallbacks
    /** Saving an image to the gallery. */
    lateinit var galleryPermissionsCallback: ArchivedAdviceActions
    /** Opening a file message's attachment. */
    lateinit var fileProviderCallback: ArchivedAdviceActions
    /** Sending an image by email. */
    lateinit var imageViewCallbacks: ArchivedAdviceActions
    /**
     * The parent view handed to the text, image and file message holders.
     */
    lateinit var rootView: ViewGroup

    /**
     * Tips and date entries are matched before the cast below, so they never reach it.
     */
    override fun getViewType(model: BaseModel): Int = when (model) {
        is TipsForRequestorsModel -> R.layout.element_tips_for_requestors
        is DateModel -> R.layout.element_date_divider
        else -> {
            // Any other entry must be a MessageModel; a different BaseModel throws
            // ClassCastException here.
            val message = model as MessageModel
            // Picks the side of each message layout, e.g. an IMAGE message with isMyMessage true
            // gets element_image_message_right_redesigned and then RightImageMessageViewHolder.
            val mine = message.isMyMessage
            when (message.messageType) {
                MessageType.TEXT ->
                    if (mine) R.layout.element_text_message_right_redesigned else R.layout.element_text_message_left_redesigned
                MessageType.IMAGE ->
                    if (mine) R.layout.element_image_message_right_redesigned else R.layout.element_image_message_left_redesigned
                MessageType.FILE ->
                    if (mine) R.layout.element_file_message_right else R.layout.element_file_message_left
                MessageType.PATIENT_CARD ->
                    if (mine) R.layout.element_card_message_right_redesigned else R.layout.element_card_message_left_redesigned
                MessageType.SYSTEM -> R.layout.element_system_message
                // An ADVICE_RESOLUTION message must carry a resolution wrapper; a null one throws
                // here.
                MessageType.ADVICE_RESOLUTION -> when (message.chatAdviceResolutionWrapper!!.action) {
                    ChatAdviceAction.RESOLVE -> R.layout.element_answer_advice_resolution_redesigned
                    // An accepted resolution still takes a row, but with the empty layout.
                    ChatAdviceAction.ACCEPT -> R.layout.element_empty
                    ChatAdviceAction.REJECT -> R.layout.element_advice_rejected_hint
                    // An unknown action is shown like any unsupported message, on the sender's
                    // side.
                    ChatAdviceAction.UNKNOWN ->
                        if (mine) R.layout.element_unsupported_message_right_redesigned else R.layout.element_unsupported_message_left_redesigned
                }
                else ->
                    if (mine) R.layout.element_unsupported_message_right_redesigned else R.layout.element_unsupported_message_left_redesigned
            }
        }
    }

    /**
     * viewType is the layout id returned by getViewType; the left unsupported layout has no branch
     * of its own and is served by the else branch.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        R.layout.element_tips_for_requestors ->
            TipsForRequestorsViewHolder(parent, R.layout.element_tips_for_requestors, null)
        R.layout.element_date_divider -> ChatItemViewHolder(parent, 8)
        R.layout.element_system_message -> ChatItemViewHolder(parent, R.layout.element_system_message, null, 11)
        // Text holders get contextActionListener (copying) and rootView; they take null for the
        // other two listeners.
        R.layout.element_text_message_left_redesigned ->
            TextMessageLeftViewHolder(parent, true, contextActionListener, null, null, rootView)
        R.layout.element_text_message_right_redesigned ->
            TextMessageRightViewHolder(parent, true, contextActionListener, null, null, rootView)
        // Both image sides share the same three callbacks: tap to open, send by email and save to
        // the gallery.
        R.layout.element_image_message_left_redesigned ->
            LeftImageMessageViewHolder(parent, imageCallbacks, imageViewCallbacks, galleryPermissionsCallback, rootView)
        R.layout.element_image_message_right_redesigned ->
            RightImageMessageViewHolder(parent, imageCallbacks, imageViewCallbacks, galleryPermissionsCallback, rootView)
        R.layout.element_file_message_left -> FileMessageLeftViewHolder(parent, fileProviderCallback, rootView)
        // Only the right-side file holder gets the menu callbacks; both sides get the attachment
        // opener.
        R.layout.element_file_message_right ->
            FileMessageRightViewHolder(parent, fileProviderCallback, menuCallbacks, rootView)
        // Patient card holders on both sides get attachmentCallbacks for taps.
        R.layout.element_card_message_left_redesigned -> LeftMessageViewHolder(parent, attachmentCallbacks)
        R.layout.element_card_message_right_redesigned -> RightMessageViewHolder(parent, false, attachmentCallbacks)
        // The resolution answer reuses the left card holder, but with no callbacks.
        R.layout.element_answer_advice_resolution_redesigned -> LeftMessageViewHolder(parent, null, null)
        R.layout.element_empty -> ChatItemViewHolder(parent, R.layout.element_empty, null, 10)
        R.layout.element_advice_rejected_hint ->
            AdviceRejectedHintViewHolder(parent, R.layout.element_advice_rejected_hint, null)
        // Own unsupported messages get the right-side holder; all others fall to the else branch.
        R.layout.element_unsupported_message_right_redesigned -> UnsupportedRightViewHolder(parent, false)
        else -> UnsupportedLeftViewHolder(parent)
    }
}
