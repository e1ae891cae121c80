package onboarding

import android.view.View
import app.model2.UserDM
import uk.co.lanridor.screen.onboarding.FirstNameFragment

/**
 * Callbacks of FirstNameFragment, chosen by kind: the next button and filling in the stored first name.
 */
class FirstNameFragmentLambda(
    private val fragment: FirstNameFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 moves on without the blank check the keyboard done action applies.
            0 -> {
                (value as View)
                fragment.navigateToLastName()
            }

            else -> {
                // Any other kind expects a UserDM, or the cast throws.
                val it = (value as UserDM)
                fragment.dataBinding.enterFirstNameEditText.setText(it.firstName)
            }
        }
    }
}
