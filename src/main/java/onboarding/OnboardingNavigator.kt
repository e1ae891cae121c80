/*
 * Listens for destination changes on the onboarding NavController and keeps the activity's
 * bottom-sheet picker in step with the current screen. Five destinations each hide the keyboard,
 * call OnboardingActivity.runDelayed with two flags, and set selectedPosition from 0 to 4.
 * Organisation and role swap the adapter's list. Affiliation, speciality and special interests set
 * currentOnboardingStep instead. Any other destination hides the sheet.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomsheet.BottomSheetBehavior
import step.OnboardingStep
import uk.co.lanridor.R
import uk.co.lanridor.screen.onboarding.OnboardingActivity

/** Updates the activity's list, step and bottom sheet when the navigation destination changes. */
class OnboardingNavigator(private val activity: OnboardingActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == R.id.affiliationFragment) {
            activity.hideKeyboard()
            // Affiliation, speciality and special interests all pass false, true. Organisation and
            // role instead pass !isUpdateProfile, false.
            OnboardingActivity.runDelayed(activity, false, true)
            activity.selectedPosition = 3
            activity.viewModel.currentOnboardingStep.value = OnboardingStep.AFFILIATION
        } else if (destination.id == R.id.organisationFragment) {
            // Organisation shows displayedItems and role shows items, the two lists that
            // OnboardingStateObserver kinds 1 and 0 store on the activity.
            activity.adapter.setItems(activity.displayedItems)
            activity.hideKeyboard()
            // The first flag is true only outside a profile update, so this call differs between
            // first onboarding and editing a profile.
            OnboardingActivity.runDelayed(activity, !activity.isUpdateProfile, false)
            activity.selectedPosition = 0
        } else if (destination.id == R.id.roleFragment) {
            activity.adapter.setItems(
                activity.items,
            )
            activity.hideKeyboard()
            OnboardingActivity.runDelayed(activity, !activity.isUpdateProfile, false)
            activity.selectedPosition = 1
        } else if (destination.id == R.id.specialityFragment) {
            activity.hideKeyboard()
            OnboardingActivity.runDelayed(activity, false, true)
            activity.selectedPosition = 2
            activity.viewModel.let {
                it.currentOnboardingStep.value = OnboardingStep.SPECIALITY
                // Speciality and special interests share selectedSpecialitiesAction and feed it
                // specialityList or interestList respectively.
                it.selectedSpecialitiesAction.value = it.specialityList
            }
        } else if (destination.id == R.id.specialInterestsFragment) {
            activity.hideKeyboard()
            OnboardingActivity.runDelayed(activity, false, true)
            activity.selectedPosition = 4
            activity.viewModel.let {
                it.currentOnboardingStep.value = OnboardingStep.INTEREST
                it.selectedSpecialitiesAction.value = it.interestList
            }
        } else {
            activity.dataBinding.bottomSheetLayout.etSearch.clearFocus()
            // isHideable is set before STATE_HIDDEN because BottomSheetBehavior refuses to hide a
            // sheet that is not hideable. ResetBottomSheetRunnable turns it off again once the
            // sheet is hidden.
            activity.bottomSheetBehavior.let { behavior ->
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
