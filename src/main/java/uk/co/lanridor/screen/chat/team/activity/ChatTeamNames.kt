package uk.co.lanridor.screen.chat.team.activity

import app.chat.sendmessage.SendMessageMvpView
import app.chat.sendmessage.SendMessagePresenter
import app.conversation2.ConversationFragment
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment

/** The team chat fragment as the chat's view: the fragment itself. */
internal val ConversationFragment.chatView: ChatBaseFragment
    get() = this

/** The chat's input panel: its send-message child. */
internal val ChatBaseFragment.inputPanel: SendMessageFragment
    get() = sendMessageFragment

/** The send box's presenter. */
internal val SendMessageFragment.sendMessagePresenter: SendMessagePresenter
    get() = (sendMessageView as SendMessageFragment.SendMessageView).getPresenter()

/**
 * The conversation's title in the team chat's send presenter: the team presenter is built with
 * the title in its third slot (userId).
 */
internal var SendMessagePresenter.title: String?
    get() = userId
    set(value) {
        userId = value
    }

/** The send presenter's view. */
internal val SendMessagePresenter.view: SendMessageMvpView
    get() = getView()

/** Hands the conversation's new title to the send box. */
internal fun SendMessageMvpView.setTitle(title: String?) {
    (this as SendMessageFragment.SendMessageView).title = title
}
