package app.home.conversations

/** A row of the pager conversations list (see conversations.PatientLoadObserver). */
typealias ConversationListItem = conversations.PatientLoadObserver
