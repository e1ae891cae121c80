package app.authorizationcode

import android.view.View
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity

/**
 * kind 0 is the register button of the privacy step, any other kind the resend-code button.
 */
class AuthorizationClickListener(
    val activity: AuthorizationCodeActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.viewModel.signUpState.k(Unit)
                activity.setupPrivacyScreen(true)
            }
            else -> activity.viewModel.sendCode()
        }
    }
}
