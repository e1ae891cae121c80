package app.chatforum

/** Other name of a chat list presenter as the forum chat uses it (it sets the user ids and loads their statuses). */
typealias ChatForumFragmentPresenter = app.chat.presenter.ChatFragmentPresenter
