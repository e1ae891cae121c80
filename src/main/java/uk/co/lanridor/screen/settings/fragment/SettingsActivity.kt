package uk.co.lanridor.screen.settings.fragment

import android.os.Bundle
import app.chat.ui.BaseActivity
import uk.co.lanridor.R
import uk.co.lanridor.databinding.ActivitySettingsBinding

/** The settings screen, opened from the chats list's settings button. */
class SettingsActivity : BaseActivity() {
    lateinit var viewBinding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)
        setTitleResource(R.string.settings_title)
    }
}
