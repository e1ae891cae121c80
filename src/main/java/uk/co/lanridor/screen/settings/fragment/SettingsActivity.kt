package uk.co.lanridor.screen.settings.fragment

import android.os.Bundle
import app.chat.ui.BaseActivity
import app.settings2.SettingsClickListener
import uk.co.lanridor.R
import uk.co.lanridor.databinding.ActivitySettingsBinding

/** The settings screen, opened from the chats list's settings button: one row per action. */
class SettingsActivity : BaseActivity() {
    lateinit var viewBinding: ActivitySettingsBinding

    lateinit var state: SettingsFragmentState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)
        setTitleResource(R.string.settings_title)
        state = SettingsFragmentState(this)
        // Each row's index is the action SettingsClickListener runs for it.
        ROWS.forEachIndexed { index, id ->
            val listener = SettingsClickListener(state, index)
            viewBinding.rootView.findViewById<android.view.View>(id).setOnClickListener { listener.invoke(it) }
        }
    }

    companion object {
        /** The rows, in the order of SettingsClickListener's indices (the last one falls to its image-quality branch). */
        @JvmField
        val ROWS = intArrayOf(
            R.id.settings_chat_sort, R.id.settings_sign_out, R.id.settings_privacy_policy, R.id.settings_support,
            R.id.settings_profile, R.id.settings_licenses, R.id.settings_image, R.id.settings_delete_account,
            R.id.settings_invite, R.id.settings_pin, R.id.settings_app_settings, R.id.settings_biometric,
            R.id.settings_image_quality,
        )
    }
}
