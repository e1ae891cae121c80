package app.mute

/** A mute-notifications preset under the name the dialog's click listener uses. */
typealias MuteNotificationOption = muting.MuteOption
