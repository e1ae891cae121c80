package uk.co.lanridor.screen.chat.forum.activity

import app.dispatch7.DispatchHolder

/** What the forum screen's navigator holds (the activity it was built for). */
internal val DispatchHolder.target: Any? get() = payload

/** The conversation's title, as the forum screen sets it after an edit: the presenter's title. */
internal var app.chat.presenter.ChatFragmentPresenter.conversationTitle: String?
    get() = title
    set(value) {
        title = value
    }

/** Hands the edited forum's members to the presenter. */
internal fun app.chat.presenter.ChatFragmentPresenter.updateConversation(userIds: LongArray?) {
    setUserIds(userIds)
}
