package onboarding

import android.view.View
import uk.co.lanridor.screen.onboarding.GmcNumberFragment

/**
 * Callbacks of GmcNumberFragment, chosen by kind: saving the number and moving on, or skipping.
 */
class GmcNumberFragmentLambda(
    private val fragment: GmcNumberFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 saves the number before navigating. Any other kind skips the save, so a
            // previously saved value stays in formState.
            0 -> {
                (value as View)
                fragment.viewModel.formState.gmcNumber = fragment.gmcNumber
                fragment.navigateToPhoneNumber()
            }

            else -> {
                (value as View)
                fragment.navigateToPhoneNumber()
            }
        }
    }
}
