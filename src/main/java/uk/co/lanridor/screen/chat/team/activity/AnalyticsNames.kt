package uk.co.lanridor.screen.chat.team.activity

import app.analytics.FirebaseAnalyticsEvents

/** A button press (its id and its name) under the name the team chat logs it by. */
fun FirebaseAnalyticsEvents.logEvent(itemId: String?, itemName: String?) = logButtonPress(itemId, itemName)

/** The analytics pair (Firebase Analytics and the event tracker) under the name the team chat reads it. */
val auth.AuthCallback.Instances.element: components.AppComponent get() = component
