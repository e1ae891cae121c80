/*
 * Resets the onboarding bottom sheet for a new screen. It empties and unfocuses the search field,
 * makes a hidden sheet non-hideable and, when expand is set, half-expands it. The showCompose flag
 * then picks which of the two list views is visible.
 */
package onboarding

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uk.co.lanridor.screen.onboarding.OnboardingActivity

/** Clears the input, restores the bottom sheet and shows either the compose list or the recycler view. */
class ResetBottomSheetRunnable(
    private val activity: OnboardingActivity,
    private val expand: Boolean,
    private val showCompose: Boolean,
) : Runnable {
    override fun run() {
        activity.dataBinding.bottomSheetLayout.etSearch.text.clear()
        activity.dataBinding.bottomSheetLayout.etSearch.clearFocus()
        activity.bottomSheetBehavior.also { behavior ->
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                behavior.isHideable = false
            }
            if (expand) {
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
        // Exactly one of recyclerView and modalPopup ends up visible. recyclerView is scrolled
        // back to its first item each time it is shown.
        if (showCompose) {
            activity.dataBinding.bottomSheetLayout.recyclerView.visibility = View.GONE
            activity.dataBinding.bottomSheetLayout.modalPopup.visibility = View.VISIBLE
        } else {
            activity.dataBinding.bottomSheetLayout.modalPopup.visibility = View.GONE
            activity.dataBinding.bottomSheetLayout.recyclerView.visibility = View.VISIBLE
            activity.dataBinding.bottomSheetLayout.recyclerView.scrollToPosition(
                0,
            )
        }
    }
}
