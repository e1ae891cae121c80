/*
 * Handles two kinds of clicks on the login input screen, chosen by kind. 0 submits the e-mail and
 * hides the keyboard. Any other value opens the privacy policy dialog, wires up its checkbox,
 * accept button and dismiss handling, then hides the keyboard.
 */
package app.login.input

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.l1_2
import app.logout.CheckedChangeDispatcher
import extras.IntentExtras
import app.view.bindClick
import kotlin.jvm.internal.Ref
import uk.co.lanridor.R
import uk.co.lanridor.screen.login.LoginInputFragment

// Listeners
class LoginClickListener(private val kind: Int, private val fragment: LoginInputFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.apply {
                viewModel.submitEmail(editText.text.toString())
                IntentExtras.hideKeyboard(editText)
            }
            else -> fragment.apply {
                AlertDialog.Builder(requireContext(), R.style.RedesignedDialogTheme).apply {
                    setTitle(R.string.login_tcs_title)
                    setView(R.layout.view_privacy_policy_alert_dialog)
                }.create().let { alertDialog ->
                    val acceptedPrivacyPolicy = Ref.BooleanRef()
                    // The dialog is shown before its views are looked up, because an AlertDialog
                    // builds its content view on show and findViewById returns null before that.
                    alertDialog.show()
                    val checkboxView = alertDialog.findViewById<CheckBox>(R.id.privacy_policy_checkbox)
                    val acceptButtonView = alertDialog.findViewById<View>(R.id.privacy_policy_accept_button)
                    val privacyPolicyMessage = alertDialog.findViewById<TextView>(R.id.privacy_policy_message)
                    privacyPolicyMessage?.apply {
                        // Makes the links in the policy text clickable.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                    checkboxView?.setOnCheckedChangeListener(CheckedChangeDispatcher(3, acceptButtonView))
                    // The same acceptedPrivacyPolicy holder goes to the accept-button handler and
                    // to the dismiss listener, so whatever the button records is what onDismiss
                    // reads.
                    acceptButtonView?.bindClick(l1_2(fragment, acceptedPrivacyPolicy, alertDialog, 23))
                    alertDialog.setOnDismissListener(WhitelistDismissListener(acceptedPrivacyPolicy, fragment))
                }
                IntentExtras.hideKeyboard(editText)
            }
        }
    }
}
