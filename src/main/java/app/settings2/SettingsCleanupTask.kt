/*
 * Runs one cleanup action, picked by the task number fixed at construction, against the session,
 * preferences, gallery and crashlytics objects reached through the owner. Any task outside 0 to 3
 * falls through to the crashlytics reset.
 */
package app.settings2

import app.settings.ActivityWhatsNewBinding
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper

class SettingsCleanupTask(
    private val owner: ActivityWhatsNewBinding,
    private val task: Int,
) : Runnable {

    override fun run() {
        when (task) {
            0 -> {
                // The snackbar is anchored to the activity's root view and uses the activity's own
                // string lookup.
                val activity = owner.state.activity
                ErrorHelper.showSnackbar(
                    "SettingsFragment",
                    activity.viewBinding.root,
                    activity.getString(R.string.error_removed_from_team)
                )
            }

            1 -> {
                owner.deleteAllGalleryImagesUseCase.run()
            }

            2 -> {
                owner.userPreferences.clear()
            }

            3 -> {
                // All three values are cleared together, so after this branch no access token,
                // refresh token or user id remains set.
                owner.sessionManager.apply {
                    setAccessToken(null)
                    setRefreshToken(null)
                    // Uses -1L as the cleared id, the same value the else branch writes for both
                    // custom keys.
                    setUserId(-1L)
                }
            }

            else -> {
                owner.crashlytics.apply {
                    setUserId("")
                    setCustomKey(-1L, "hospital_id")
                    setCustomKey(-1L, "network_id")
                }
            }
        }
    }
}
