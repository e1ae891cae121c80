package app.peldador

import app.analytics.FirebaseAnalyticsEvents
import app.chat.sendmessage.SendMessagePresenter

// The names the direct and team send-message presenter reads its analytics by.

/** The chat's analytics events (the presenter's event tracker). */
internal val SendMessagePresenter.chatAnalytics: FirebaseAnalyticsEvents get() = eventTracker

/** A message sent (or the chat left, sent = false) in the chat with the given id. */
internal fun FirebaseAnalyticsEvents.logEvent(key: String, id: Long, sent: Boolean, hasImage: Boolean) =
    logMessageSentWithFlags(key, id, sent, hasImage)
