package uk.co.lanridor.screen.settings.fragment

/** The settings screen's state, as the sign-out observer reads it: the activity it is shown in. */
class SettingsFragmentState(@JvmField val activity: SettingsActivity)
