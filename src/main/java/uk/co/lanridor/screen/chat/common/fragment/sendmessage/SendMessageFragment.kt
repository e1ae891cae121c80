package uk.co.lanridor.screen.chat.common.fragment.sendmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment

/**
 * The message input under a chat's list (child of the chat screen, in its
 * sendMessageFragmentContainer). Subclasses create their SendMessageView in onCreate; the view is
 * bound to this fragment's layout once it exists.
 */
open class SendMessageFragment : Fragment() {

    /** The text a message that failed to upload is sent with. */
    @JvmField
    var uploadFailedMessage: String = ""

    /** The subclass's send-message view (a SendMessageView for the chat screens); none by default. */
    open val sendMessageView: Any?
        get() = null

    fun getMvpView(): Any? = sendMessageView

    /** Hooks for the advice chat's resolve and reject actions. */
    open fun onViewCreatedHook() {
    }

    open fun onResumeHook() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        uploadFailedMessage = getString(R.string.chat_upload_failed)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_send_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (sendMessageView as? SendMessageView)?.bind(this, view)
    }

    override fun onStop() {
        (sendMessageView as? SendMessageView)?.presenter()?.onStop()
        super.onStop()
    }

    /**
     * The input's views and actions: sends the typed text through the view's presenter (its chat
     * settings), shows and hides the quoted reply, opens the chat's attach dialog.
     */
    abstract class SendMessageView : app.chat.sendmessage.SendMessageContract2 {
        @JvmField
        var wootricViewer: WootricViewer? = null

        @JvmField
        var elementSendMessageContainer: ViewGroup? = null

        @JvmField
        var messageInput: EditText? = null

        @JvmField
        var sendButton: View? = null

        @JvmField
        var quotedMessageContainer: View? = null

        @JvmField
        var quotedMessageText: TextView? = null

        private var ownerFragment: Fragment? = null

        /** The conversation's title, as the team chat keeps its send box in step after an edit. */
        var title: String? = null

        /** The root view of the fragment this view is bound to, once bound. */
        fun getView(): View? = ownerFragment?.view

        /** The activity of the fragment this view is bound to, once bound. */
        val hostActivity: android.app.Activity?
            get() = ownerFragment?.activity

        var viewer: WootricViewer?
            get() = wootricViewer
            set(value) {
                wootricViewer = value
            }

        val surveyHelper: WootricViewer
            get() = wootricViewer!!

        /** The presenter that sends this view's messages. */
        abstract fun getChatSettings(): Any?

        fun presenter(): app.chat.sendmessage.SendMessagePresenter? =
            getChatSettings() as? app.chat.sendmessage.SendMessagePresenter

        fun bind(fragment: Fragment, root: View) {
            ownerFragment = fragment
            elementSendMessageContainer = root.findViewById(R.id.elementSendMessageContainer)
            messageInput = root.findViewById(R.id.messageInput)
            sendButton = root.findViewById(R.id.sendButton)
            quotedMessageContainer = root.findViewById(R.id.quotedMessageContainer)
            quotedMessageText = root.findViewById(R.id.quotedMessageText)
            root.findViewById<View>(R.id.attachButton).setOnClickListener(AttachClickListener(this))
            sendButton?.setOnClickListener(SendClickListener(this))
            root.findViewById<View>(R.id.quotedMessageDelete).setOnClickListener(QuotedDeleteClickListener(this))
            messageInput?.addTextChangedListener(MessageTextWatcher(this))
            sendButton?.isEnabled = false
            (fragment.parentFragment as? ChatBaseFragment)?.messageInput = this
            presenter()?.onViewReady()
        }

        fun onAttachClicked() {
            (ownerFragment?.parentFragment as? ChatBaseFragment)?.onAttachToMessageDialogClicked()
        }

        fun onMessageTextChanged(text: CharSequence?) {
            sendButton?.isEnabled = !text.isNullOrBlank()
            // Each change goes to the presenter's draft publisher, which keeps it once typing pauses.
            presenter()?.debounceTimer?.publish(text?.toString() ?: "")
        }

        /** The presenter that sends this view's messages; the view must have one. */
        fun getPresenter(): app.chat.sendmessage.SendMessagePresenter = presenter()!!

        fun onSendMessageClicked() {
            val input = messageInput ?: return
            presenter()?.sendMessageClicked(input.text.toString())
            input.setText("")
        }

        fun onQuotedMessageDeleteClicked() {
            presenter()?.replyToMessage = null
            hideReply()
        }

        /** Puts a saved draft into the input. */
        fun setDraftText(text: String?) {
            messageInput?.setText(text)
        }

        /** The next message answers this one; it is shown above the input until sent or removed. */
        fun replyTo(message: MessageModel) {
            presenter()?.replyToMessage = message
            quotedMessageText?.text = message.message
            quotedMessageContainer?.visibility = View.VISIBLE
            messageInput?.requestFocus()
        }

        fun hideReply() {
            quotedMessageContainer?.visibility = View.GONE
        }

        /** The conversation (of the given user) is ready: the input takes text. */
        fun updateMessageText(userId: String?) {
            messageInput?.isEnabled = true
        }
    }
}
