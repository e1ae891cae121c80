package uk.co.lanridor.screen.chat.direct.activity

import app.analytics.FirebaseAnalyticsEvents

/** A button press (its id and its name) under the name the direct chat logs it by. */
fun FirebaseAnalyticsEvents.logEvent(itemId: String?, itemName: String?) = logButtonPress(itemId, itemName)
