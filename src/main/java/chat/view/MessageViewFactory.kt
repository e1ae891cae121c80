/*
 * Decides how each chat list item is shown: getViewType maps a model to a layout resource id, and
 * createViewHolder turns that same id back into the view holder that renders it. Because the
 * layout id doubles as the view type, every id getViewType can return has a branch in
 * createViewHolder, and a new layout must be added to both or creation throws. Messages are split
 * by type, by whether they are the user's own (right-hand layouts) or someone else's (left-hand),
 * and for versioned payloads by version, with anything unrecognised falling back to an unsupported
 * layout.
 */
package chat.view

import app.ui.base.ItemViewHolder as BaseItemViewHolder
import app.ui.base.ItemBinder
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import chat.viewholder.LeftMessageViewHolder
import chat.viewholder.RightMessageViewHolder
import app.chat.adapter.ChatItemViewHolder
import filemessage.FileMessageLeftViewHolder
import filemessage.FileMessageRightViewHolder
import chat.imagemessage.LeftImageMessageViewHolder
import chat.imagemessage.RightImageMessageViewHolder
import chat.viewholder.oldpatient.OldPatientViewHolder
import chat.viewholder.pager.LeftPagerViewHolder
import chat.reply.LeftReplyMessageViewHolder
import chat.reply.RightReplyMessageViewHolder
import chat.messages.text.TextMessageLeftViewHolder
import chat.messages.text.TextMessageRightViewHolder
import app.chat.holder.LeftMessageViewHolder as UnsupportedLeftViewHolder
import app.chat.holder.RightMessageViewHolder as UnsupportedRightViewHolder
import zalralia.ZalraLiaHolder
import com.ixtalia.domain.common.BaseModel
import databinding.ElementDisclaimerMessageBinding
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.DisclaimerModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.TipsForRequestorsModel
import uk.co.lanridor.data.model.ui.UserUnavailableHintModel
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceAction
import uk.co.lanridor.data.model.ui.chat.pager.ChatPagerAction
import uk.co.lanridor.data.model.ui.common.DateModel
import uk.co.lanridor.data.model.ui.MessageType
import uk.co.lanridor.screen.chat.publicteam.viewholder.nonmessage.TipsForRequestorsViewHolder
import uk.co.lanridor.screen.chat.publicteam.viewholder.message.AdviceRejectedHintViewHolder
import uk.co.lanridor.screen.chat.pager.viewHolder.PagerConversationArchivedHintViewHolder
import uk.co.lanridor.screen.chat.common.fragment.redesigned.MessageLifecycleHandler

/**
 * Every handler parameter is typed ChatEventHandler; each is passed only to the holders that raise
 * that kind of event, and rootView goes to most message holders.
 */
class MessageViewFactory(
    private val activity: FragmentActivity,
    private val imageMessageLifecycleHandler: MessageLifecycleHandler,
    private val imageMessageEventHandler: ChatEventHandler,
    private val imageDownloadEventHandler: ChatEventHandler,
    private val patientCardEventHandler: ChatEventHandler,
    private val oldPatientEventHandler: ChatEventHandler,
    private val replyMessageEventHandler: ChatEventHandler,
    private val textMessageEventHandler: ChatEventHandler,
    private val answerAdviceEventHandler: ChatEventHandler,
    private val adviceResolutionEventHandler: ChatEventHandler,
    private val fileMessageEventHandler: ChatEventHandler,
    private val forwardedLinkHandler: ChatEventHandler,
    private val answerPagerArchivedEventHandler: ChatEventHandler,
    private val messageLifecycleHandler: MessageLifecycleHandler,
    private val zalraLiaEventHandler: ChatEventHandler,
    private val weblinkImageDownloadEventHandler: ChatEventHandler,
    private val rootView: ViewGroup
): ItemBinder {
    /**
     * Built from the platform web URL pattern and used with containsMatchIn, so a web address
     * anywhere in a text message, not only the whole text, selects a link preview layout.
     */
    private val linkMatcher = Patterns.WEB_URL.toRegex()

    /**
     * Any view type not listed here throws IllegalStateException, so this must stay in step with
     * getViewType.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        // The trailing number selects the variant of a shared holder class
        return when (viewType) {
            R.layout.element_user_unavailable_hint ->
                ChatItemViewHolder(parent, 4)
            R.layout.element_answer_pager_archived_requestor ->
                PagerConversationArchivedHintViewHolder(parent,
                    R.layout.element_answer_pager_archived_requestor, null
                )
            // Advice resolutions are the only holder given both the answer and the resolution
            // handler.
            R.layout.element_answer_advice_resolution_redesigned ->
                LeftMessageViewHolder(parent, answerAdviceEventHandler,
                    adviceResolutionEventHandler
                )

            R.layout.element_answer_pager_archived_on_call_user ->
                LeftPagerViewHolder(parent,
                    answerPagerArchivedEventHandler
                )

            R.layout.element_advice_rejected_hint ->
                AdviceRejectedHintViewHolder(parent, R.layout.element_advice_rejected_hint, null)

            R.layout.element_date_divider ->
                ChatItemViewHolder(parent, 8)
            // The disclaimer is the only branch that inflates its own binding here, not attached
            // to the parent, leaving attachment to the list.
            R.layout.element_disclaimer_message ->
                ChatItemViewHolder(
                    ElementDisclaimerMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    null, 9
                )
            R.layout.element_system_message ->
                ChatItemViewHolder(parent, R.layout.element_system_message, null, 11)
            // Left and right text holders receive the same handlers; only the layout and holder
            // class differ.
            R.layout.element_text_message_left_redesigned ->
                TextMessageLeftViewHolder(parent, false, replyMessageEventHandler,
                    textMessageEventHandler, messageLifecycleHandler, rootView
                )
            R.layout.element_image_message_left_redesigned ->
                LeftImageMessageViewHolder(parent, imageMessageLifecycleHandler, imageMessageEventHandler,
                    imageDownloadEventHandler, rootView
                )
            // Both web link preview layouts share ZalraLiaHolder, with last argument 0 for the
            // left layout and 1 for the right.
            R.layout.element_weblink_preview_left ->
                ZalraLiaHolder(parent, activity, messageLifecycleHandler,
                    zalraLiaEventHandler, weblinkImageDownloadEventHandler, rootView, 0
                )

            R.layout.element_weblink_preview_right ->
                ZalraLiaHolder(parent, activity, messageLifecycleHandler,
                    zalraLiaEventHandler, weblinkImageDownloadEventHandler, rootView, 1
                )

            R.layout.element_file_message_left ->
                FileMessageLeftViewHolder(parent, fileMessageEventHandler, rootView)
            // Only the right-hand file holder also receives forwardedLinkHandler.
            R.layout.element_file_message_right ->
                FileMessageRightViewHolder(parent, fileMessageEventHandler, forwardedLinkHandler,
                    rootView
                )
            // Old-patient messages share one holder class, with 0 for the left layout and 1 for
            // the right, like the link previews.
            R.layout.element_old_patient_message_left_redesigned ->
                OldPatientViewHolder(parent, oldPatientEventHandler, 0)
            R.layout.element_card_message_left_redesigned ->
                LeftMessageViewHolder(parent, patientCardEventHandler)
            R.layout.element_reply_message_left_redesigned ->
                LeftReplyMessageViewHolder(parent, false, replyMessageEventHandler,
                    textMessageEventHandler, rootView
                )

            R.layout.element_text_message_right_redesigned ->
                TextMessageRightViewHolder(parent, false, replyMessageEventHandler,
                    textMessageEventHandler, messageLifecycleHandler, rootView
                )
            R.layout.element_image_message_right_redesigned ->
                RightImageMessageViewHolder(parent, imageMessageLifecycleHandler, imageMessageEventHandler,
                    imageDownloadEventHandler, rootView
                )

            R.layout.element_reply_message_right_redesigned ->
                RightReplyMessageViewHolder(parent, replyMessageEventHandler,
                    textMessageEventHandler, rootView
                )
            R.layout.element_old_patient_message_right_redesigned ->
                OldPatientViewHolder(parent, oldPatientEventHandler, 1)

            R.layout.element_unsupported_message_left_redesigned ->
                UnsupportedLeftViewHolder(parent)
            R.layout.element_unsupported_message_right_redesigned ->
                UnsupportedRightViewHolder(parent, false)

            R.layout.element_card_message_right_redesigned ->
                RightMessageViewHolder(parent, false, patientCardEventHandler)

            R.layout.element_tips_for_requestors ->
                TipsForRequestorsViewHolder(parent, R.layout.element_tips_for_requestors, null)

            // Used for accepted advice resolutions, which still take a list row but with the empty
            // layout.
            R.layout.element_empty ->
                ChatItemViewHolder(parent, R.layout.element_empty, null, 10)

            else -> throw IllegalStateException("Unexpected view type")
        }
    }

    /**
     * Plain models are matched by class first; every other item is treated as a MessageModel.
     */
    override fun getViewType(item: BaseModel): Int {
        return when (item) {
            is UserUnavailableHintModel -> {
                R.layout.element_user_unavailable_hint
            }
            is TipsForRequestorsModel -> {
                R.layout.element_tips_for_requestors
            }
            is DisclaimerModel -> {
                R.layout.element_disclaimer_message
            }
            is DateModel -> {
                R.layout.element_date_divider
            }
            else -> {
                // An item of any other BaseModel subtype fails this cast with ClassCastException.
                item as MessageModel
                when (item.messageType) {
                    // Order matters: own message with a link gives the right preview, own message
                    // the right text, someone else's with a link the left preview, otherwise the
                    // left text; a null message counts as empty and never has a link, so someone
                    // else's text containing a web address ends at element_weblink_preview_left.
                    MessageType.TEXT -> {
                        if (item.isMyMessage && (item.message ?: "").let { linkMatcher.containsMatchIn(it) }) {
                            R.layout.element_weblink_preview_right
                        } else if (item.isMyMessage) {
                            R.layout.element_text_message_right_redesigned
                        } else if ((item.message ?: "").let { linkMatcher.containsMatchIn(it) }) {
                            R.layout.element_weblink_preview_left
                        } else {
                            R.layout.element_text_message_left_redesigned
                        }
                    }
                    MessageType.SYSTEM -> {
                        R.layout.element_system_message
                    }
                    MessageType.IMAGE -> {
                        if (item.isMyMessage) {
                            R.layout.element_image_message_right_redesigned
                        } else {
                            R.layout.element_image_message_left_redesigned
                        }
                    }
                    MessageType.PAGER_ACTION -> {
                        // Pager actions require chatPagerArchiveWrapper; a null wrapper throws
                        // NullPointerException here.
                        when (item.chatPagerArchiveWrapper!!.action) {
                            ChatPagerAction.ARCHIVE -> {
                                // Only ARCHIVE is shown; the user name is compared ignoring case,
                                // so only REQUESTOR or ON_CALL_USER pick an archived layout and
                                // any other user falls back to unsupported.
                                if (item.chatPagerArchiveWrapper!!.user.name.equals("REQUESTOR", ignoreCase = true)) {
                                    R.layout.element_answer_pager_archived_requestor
                                } else if (item.chatPagerArchiveWrapper!!.user.name.equals("ON_CALL_USER", ignoreCase = true)) {
                                    R.layout.element_answer_pager_archived_on_call_user
                                } else {
                                    getUnsupportedMessageLayout(item)
                                }
                            }

                            else -> getUnsupportedMessageLayout(item)
                        }
                    }
                    MessageType.ADVICE_RESOLUTION -> {
                        // Also requires its wrapper; RESOLVE and REJECT get their own layouts,
                        // ACCEPT the empty element and UNKNOWN the unsupported one.
                        when (item.chatAdviceResolutionWrapper!!.action) {
                            ChatAdviceAction.RESOLVE -> {
                                R.layout.element_answer_advice_resolution_redesigned
                            }
                            ChatAdviceAction.ACCEPT -> {
                                R.layout.element_empty
                            }
                            ChatAdviceAction.REJECT -> {
                                R.layout.element_advice_rejected_hint
                            }
                            ChatAdviceAction.UNKNOWN ->
                                getUnsupportedMessageLayout(item)
                        }
                    }
                    MessageType.REPLY -> {
                        // Only version 1 replies are rendered; any other version value uses the
                        // unsupported layout.
                        if (item.chatReplyMessageWrapper!!.version == 1) {
                            if (item.isMyMessage) {
                                R.layout.element_reply_message_right_redesigned
                            } else {
                                R.layout.element_reply_message_left_redesigned
                            }
                        } else {
                            getUnsupportedMessageLayout(item)
                        }
                    }
                    // Patient profile messages have no version check and always get an old-patient
                    // layout chosen by side.
                    MessageType.PATIENT_PROFILE ->
                        if (item.isMyMessage) {
                            R.layout.element_old_patient_message_right_redesigned
                        } else {
                            R.layout.element_old_patient_message_left_redesigned
                        }

                    MessageType.PATIENT_CARD -> {
                        // Matches ChatEventHandler.onPatientCardClicked, which loads only version
                        // 1 cards; other versions never get a card layout.
                        if (item.chatPatientCardWrapper!!.version == 1) {
                            if (item.isMyMessage) {
                                R.layout.element_card_message_right_redesigned
                            } else {
                                R.layout.element_card_message_left_redesigned
                            }
                        } else {
                            getUnsupportedMessageLayout(item)
                        }
                    }
                    MessageType.FILE -> {

                        // Files are split only by side here; their MIME type matters later, in
                        // ChatEventHandler.openFile.
                        if (item.isMyMessage) {
                            R.layout.element_file_message_right
                        } else {
                            R.layout.element_file_message_left
                        }
                    }
                    else -> getUnsupportedMessageLayout(item)
                }
            }
        }
    }

    companion object {
        /**
         * Static for Java callers; own messages get the right-hand unsupported layout and others
         * the left-hand one, so unsupported content still appears on the correct side.
         */
        @JvmStatic
        fun getUnsupportedMessageLayout(item: MessageModel): Int {
            return when {
                item.isMyMessage -> {
                    R.layout.element_unsupported_message_right_redesigned
                }
                else -> {
                    R.layout.element_unsupported_message_left_redesigned
                }
            }
        }
    }
}
