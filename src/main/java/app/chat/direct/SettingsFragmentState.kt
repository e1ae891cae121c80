package app.chat.direct

/** The name the direct chat screen gives its presenter, directchat.SettingsFragmentStatePresenter. */
typealias SettingsFragmentState = directchat.SettingsFragmentStatePresenter
