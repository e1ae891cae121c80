package app.settings

import uk.co.lanridor.screen.settings.fragment.SettingsFragmentState

/** The settings screen's holder that the sign-out observer (app.presenter.ActionObserver) is given: its state. */
class ActivityWhatsNewBinding(@JvmField val state: SettingsFragmentState)
