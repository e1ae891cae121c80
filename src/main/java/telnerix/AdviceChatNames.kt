package telnerix

import chat.advice.ChatAdviceFragment
import chat.advice.ChatAdvicePresenter

/** The advice chat's screen the presenter drives, while it is attached. */
val ChatAdvicePresenter.adviceView: ChatAdviceFragment?
    get() = view as? ChatAdviceFragment

/** Leaves the advice chat: its screen closes. */
fun ChatAdviceFragment.exitChat() {
    activity?.finish()
}
