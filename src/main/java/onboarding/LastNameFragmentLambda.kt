package onboarding

import android.view.View
import app.model2.UserDM
import uk.co.lanridor.screen.onboarding.LastNameFragment

/**
 * Callbacks of LastNameFragment, chosen by kind: the next button and filling in the stored last name.
 */
class LastNameFragmentLambda(
    private val fragment: LastNameFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Kind 0 skips the blank check of the done action. Any other kind expects a UserDM and
        // fills the input with its lastName.
        when (kind) {
            0 -> {
                (value as View)
                fragment.navigateToRole()
            }

            else ->
                fragment.dataBinding.enterLastNameEditText.setText(
                    (value as UserDM).lastName
                )
        }
    }
}
