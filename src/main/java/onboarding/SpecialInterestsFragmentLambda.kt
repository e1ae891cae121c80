/*
 * Runs one of four SpecialInterestsFragment callbacks, chosen by kind. Kinds 0 and 1 receive Unit
 * events and navigate to the GMC number or phone number destination. Other kinds receive a clicked
 * View and call checkNavigation, passing false for kind 2 and true for any higher kind.
 */
package onboarding

import android.view.View
import uk.co.lanridor.R
import uk.co.lanridor.screen.onboarding.SpecialInterestsFragment

/**
 * Callbacks of SpecialInterestsFragment, chosen by kind: navigation events and the two navigation checks.
 */
class SpecialInterestsFragmentLambda(
    private val fragment: SpecialInterestsFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (value as Unit)
                fragment.navigateTo(R.id.action_special_interests_to_gmc_number)
            }

            1 -> {
                (value as Unit)
                fragment.navigateTo(R.id.action_special_interests_to_phone_number)
            }

            // The Boolean passed is the only difference between the two click kinds; what it
            // selects is decided inside checkNavigation.
            2 -> {
                (value as View)
                fragment.viewModel.checkNavigation(false)
            }

            else -> {
                (value as View)
                fragment.viewModel.checkNavigation(true)
            }
        }
    }
}
