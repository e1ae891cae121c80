package app.inject

import uk.co.lanridor.R

/** The styleable attribute sets that custom views read from their XML attributes. */
object TabLayoutStyleable {
    /** MessageVerticalStatusBarView: index 0 is the bar style (light, dark, brand). */
    @JvmField
    val messageVerticalStatusBar: IntArray = R.styleable.MessageVerticalStatusBarView

    /** SettingsChooseEntryView: index 0 is the button's text, index 1 the label's. */
    @JvmField
    val SETTINGS_CHOOSE_ENTRY_VIEW: IntArray = R.styleable.SettingsChooseEntryView
}
