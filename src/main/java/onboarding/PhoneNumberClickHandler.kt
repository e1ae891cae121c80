/*
 * Routes the phone-number step's clicks and callbacks by a fixed action number, as an (Any?) ->
 * Unit that runs one branch through the fragment's view model, binding or NavController. Actions 0
 * and 1 let the view model pick the next event, 2 fills the field from a user, and 3 or any other
 * number navigates with the button layout as a shared element named "confirmButton".
 */
package onboarding

import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

import app.model2.DomainEntity

import uk.co.lanridor.R
import uk.co.lanridor.screen.onboarding.PhoneNumberFragment

class PhoneNumberClickHandler(private val fragment: PhoneNumberFragment, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                fragment.run {
                    // The number is stored on the view model's user before the check, which posts
                    // the end-of-onboarding event when logged in and the profile-page event
                    // otherwise.
                    viewModel.updatePhoneNumber(phoneNumber)
                    viewModel.checkCallBackPageNavigation()
                }
            }
            1 -> {
                fragment.viewModel.checkCallBackPageNavigation()
            }
            2 -> {
                // The argument must be a DomainEntity here, or the cast throws.
                val user = p1 as DomainEntity
                fragment.dataBinding.enterPhoneNumberEditText.setText(user.phoneNumber)
            }
            3 -> {
                fragment
                    .run {
                        val extras = FragmentNavigatorExtras(dataBinding.buttonLayout to "confirmButton")
                        findNavController()
                            .navigate(
                                R.id.action_phoneNumber_to_onboardingComplete,
                                null,
                                null,
                                extras
                            )
                    }
            }
            else -> {
                fragment.run {
                    val extras = FragmentNavigatorExtras(dataBinding.buttonLayout to "confirmButton")
                    findNavController()
                        .navigate(
                            R.id.action_phoneNumber_to_profile_picture,
                            null,
                            null,
                            extras
                        )
                }
            }
        }
    }
}
