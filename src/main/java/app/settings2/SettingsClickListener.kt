/*
 * Handles clicks on settings and chat controls, choosing one of thirteen actions by the index
 * given at construction. Indexes 0 to 11 each have their own branch, and any other value opens the
 * image quality sheet. Each branch reaches the activity either directly through the screen or
 * through the screen's view model state. Branches 0, 1 and 8 log an analytics button press before
 * acting. The others act at once.
 */
package app.settings2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.d_2
import uk.co.lanridor.screen.settings.fragment.SettingsFragmentState
import app.chat.ui.AppNavigation
import app.logout.LogoutDialogListener
import app.ui.listeners.DialogDismissListener
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ixtalia.preferences.Preferences
import i.f_2
import pinmode.PinMode
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.account.DeleteAccountActivity
import uk.co.lanridor.screen.fingerprint.BiometricSettingsActivity
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity
import uk.co.lanridor.screen.pinlock.newpin.RedesignedPinlockNewActivity
import uk.co.lanridor.screen.userprofile.UserProfileActivity
import util.ComponentRegistry

class SettingsClickListener(
    private val screen: SettingsFragmentState,
    private val index: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // A negative index or one above 11 ends in the else branch, not an error.
        when (index) {
            0 -> {
                // The view model is fetched from the screen on each click rather than stored in
                // the listener.
                val viewModel = screen.viewModel()
                viewModel.analytics.logButtonPress(
                    itemId = "chats_sort_button",
                    itemName = "Sort Button in Chats"
                )
                // The sort sheet is anchored to the activity's root view.
                viewModel.state.sortMessagesBottomSheetMenu.show(viewModel.state.activity.viewBinding.root)
            }

            1 -> {
                val viewModel = screen.viewModel()
                viewModel.analytics.logButtonPress(
                    itemId = "settings_sign_out_button",
                    itemName = "Sign Out Button in Settings"
                )
                val state = viewModel.state
                val builder = f_2(state.activity, R.style.RedesignedDialogTheme)
                builder.b(R.string.settings_sign_out_header)
                builder.a(R.string.settings_sign_out_confirmation)
                // The dialog is only created and shown once both buttons are set. The sign-out
                // work belongs to the Yes button's listener, so pressing No leaves the session
                // untouched.
                builder.setPositiveButton(R.string.yes, LogoutDialogListener(12, state))
                    .setNegativeButton(R.string.no, DialogDismissListener(21))
                    .create()
                    .show()
            }

            2 -> {
                val activity = screen.activity
                val url = activity.getString(R.string.privacy_policy_link)
                val root = activity.viewBinding.root
                // The link comes from a string resource and is parsed into a view intent that any
                // browser-like app may handle.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // resolveActivity returns null when no installed app can take the intent. Checking
                // first keeps startActivity from throwing and shows a snackbar instead.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    ErrorHelper.showSnackbar(
                        "SettingsFragment",
                        root,
                        activity.getString(R.string.error_browser_not_found)
                    )
                }
            }

            // Same flow as branch 2 but with the support link, so changes to one usually belong in
            // both.
            3 -> {
                val activity = screen.activity
                val url = activity.getString(R.string.support_link)
                val root = activity.viewBinding.root
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    ErrorHelper.showSnackbar(
                        "SettingsFragment",
                        root,
                        activity.getString(R.string.error_browser_not_found)
                    )
                }
            }

            4 -> {
                val viewModel = screen.viewModel()
                val activity = viewModel.state.activity
                // Opens the profile for the backend id held in the view model's user preferences.
                AppNavigation.startActivityForResult(
                    activity,
                    UserProfileActivity.createIntent(
                        activity,
                        viewModel.userPreferences.userBackendId.toLong()
                    ),
                    1774
                )
            }

            5 -> {
                val activity = screen.activity
                // The intent is built from the application context, and its title extra is filled
                // from the licenses string.
                val intent = Intent(activity.applicationContext, OssLicensesMenuActivity::class.java)
                intent.putExtra("title", activity.getString(R.string.licenses))
                activity.startActivity(intent)
            }

            6 -> {
                val viewBinding = screen.activity.viewBinding
                // rotation(360f) sets an absolute target, not a step. A second click only spins
                // the image again if its rotation has been set back below 360 in between.
                viewBinding.image.animate()
                    .rotation(360f)
                    .setDuration(
                        viewBinding.image.resources.getInteger(
                            android.R.integer.config_mediumAnimTime
                        ).toLong()
                    )
                    .setListener(
                        d_2(14, viewBinding.image)
                    )
                    .start()
            }

            7 -> {
                AppNavigation.startActivity(
                    screen.activity,
                    Intent(screen.activity, DeleteAccountActivity::class.java)
                )
            }

            8 -> {
                val viewModel = screen.viewModel()
                viewModel.analytics.logButtonPress(
                    itemId = "settings_invite_button",
                    itemName = "Invite Button in Settings"
                )
                ComponentRegistry.showInviteScreen(viewModel.state.activity)
            }

            9 -> {
                val activity = screen.activity
                // With no stored pin the user goes straight to creating one. With a pin, the enter
                // screen opens for a result under request code 2017.
                if (Preferences.pin == null) {
                    AppNavigation.startActivity(
                        activity,
                        RedesignedPinlockNewActivity.createIntent(
                            activity,
                            PinMode.SETTINGS,
                            false
                        )
                    )
                } else {
                    AppNavigation.startActivityForResult(
                        activity,
                        RedesignedPinlockEnterActivity.createIntent(
                            activity,
                            PinMode.SETTINGS,
                            false
                        ),
                        2017
                    )
                }
            }

            10 -> {
                // The screen itself handles this click, so its behaviour is defined there.
                screen.onSettingClicked()
            }

            11 -> {
                val activity = screen.activity
                AppNavigation.startActivity(
                    activity,
                    Intent(activity, BiometricSettingsActivity::class.java)
                )
            }

            else -> {
                // The image quality sheet is anchored to the root view, like the sort sheet in
                // branch 0.
                val viewModel = screen.viewModel()
                viewModel.state.imageQualityBottomSheetMenu.show(viewModel.state.activity.viewBinding.root)
            }
        }
    }
}
