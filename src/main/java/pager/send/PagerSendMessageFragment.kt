package pager.send

import android.os.Bundle
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment

/**
 * The pager chat's message input (ChatPagerFragment hosts it): its PagerSendMessageView, the
 * delegate, builds the pager's send-message presenter from the pager and conversation the chat
 * hands over in the arguments.
 */
class PagerSendMessageFragment : SendMessageFragment() {

    lateinit var delegate: PagerSendMessageView

    override val sendMessageView: Any?
        get() = delegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        delegate = PagerSendMessageView(
            this,
            args.getString("PAGER_UUID") ?: "",
            args.getString("CONVERSATION_ID") ?: "",
            args.getString("CONVERSATION_TITLE") ?: "",
            uploadFailedMessage
        )
    }
}
