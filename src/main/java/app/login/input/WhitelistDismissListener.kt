/*
 * Logs a dismissal of the privacy policy dialog, but only while the shared flag still says the
 * policy was not accepted.
 */
package app.login.input

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import uk.co.lanridor.screen.login.LoginInputFragment

class WhitelistDismissListener(private val acceptedPrivacyPolicy: Ref.BooleanRef, private val fragment: LoginInputFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!acceptedPrivacyPolicy.element) {
            fragment.viewModel.analyticsProvider.logButtonPress("login_whitelist_dismiss", "Dismiss in Login Whitelist")
        }
        return
    }
}
