/*
 * Renders the login view model's output on LoginInputFragment, with kind choosing how. Kind 0
 * takes the input-valid Boolean and shows or hides the submit button and e-mail icon. Kind 1 takes
 * an AuthenticationState and switches the progress bar, containers, snackbars or navigation. Any
 * other kind ignores the value and shows the domains error dialog, whose try-again button goes to
 * LogoutDialogListener.
 */
package app.login.input

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chat.ui.AppNavigation
import app.logout.LogoutDialogListener
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.states.AuthenticationState
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity
import uk.co.lanridor.screen.login.LoginInputFragment

class LoginStateObserver(private val kind: Int, private val fragment: LoginInputFragment) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.apply {
                val enabled = value as Boolean
                updateEmailIcon(enabled)
                submitButton.visibility = if (enabled) View.VISIBLE else View.GONE
            }
            1 -> {
                val state = value as AuthenticationState
                when {
                    // The address is not whitelisted, so the normal input is swapped for the
                    // not-whitelisted container and the field's icon is set to the invalid
                    // drawable.
                    state == AuthenticationState.UnAuthenticated -> fragment.apply {
                        progressBar.visibility = View.GONE
                        defaultContainer.visibility = View.GONE
                        notWhitelistedContainer.visibility = View.VISIBLE
                        updateEmailIcon(false)
                        imageView.setImageDrawable(requireContext().getDrawable(R.drawable.ic_email_invalid))
                    }
                    // Only the progress bar changes here; the UnAuthenticated, Error and Success
                    // branches each hide it again.
                    state == AuthenticationState.Authenticating -> {
                        fragment.progressBar.visibility = View.VISIBLE
                    }
                    state is AuthenticationState.Error -> {
                        fragment.progressBar.visibility = View.GONE
                        fragment.apply {
                            // A stringRes of -1 means the error carries no string resource, so its
                            // raw message is shown instead.
                            if (state.stringRes != -1) {
                                ErrorHelper.showSnackbar("LoginInputFragment", rootView, requireContext().getString(state.stringRes))
                            } else {
                                ErrorHelper.showSnackbar("LoginInputFragment", rootView, state.message)
                            }
                        }
                    }
                    state is AuthenticationState.Success -> {
                        fragment.apply {
                            progressBar.visibility = View.GONE
                            val activity = requireActivity()
                            when (state) {
                                // A trusted address goes to AuthorizationCodeActivity with false,
                                // started for a result under request code 4162, with a fade in
                                // place of the default transition.
                                AuthenticationState.Success.TrustEmail -> {
                                    AppNavigation.startFragmentForResult(fragment, AuthorizationCodeActivity.createIntent(activity, false), 4162)
                                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                }
                                AuthenticationState.Success.SsoEmail -> {
                                    // Restarts the app rather than opening another screen.
                                    AppNavigation.restartApp(activity)
                                }
                                AuthenticationState.Success.SsoEmailNewUser -> {
                                    // A new SSO user goes to AuthorizationCodeActivity with true,
                                    // and the current activity is finished so it is not left
                                    // underneath.
                                    AppNavigation.startActivity(activity, AuthorizationCodeActivity.createIntent(activity, true))
                                    activity.finish()
                                }
                            }
                        }
                    }
                }
            }
            else -> fragment.apply {
                AlertDialog.Builder(requireContext(), R.style.RedesignedDialogTheme).apply {
                    setTitle(R.string.login_domains_error_title)
                    setMessage(R.string.login_domains_error_message)
                    setPositiveButton(R.string.login_domains_error_try_again, LogoutDialogListener(11, fragment))
                }.create().show()
            }
        }
    }
}
