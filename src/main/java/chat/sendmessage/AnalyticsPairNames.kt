package chat.sendmessage

import components.AppComponent

// The analytics pair's parts under the names the send-message host reads them by.

internal val AppComponent.first get() = firebaseAnalytics

internal val AppComponent.second get() = eventTracker
