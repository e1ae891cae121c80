/*
 * One Observer class serves four of AuthorizationCodeActivity's observed streams, and kind fixes
 * how each value is cast and applied. Kind 0 takes an AuthorizationState, 1 a
 * VerificationCodeState, 2 a Boolean that enables the register button, and any other kind a
 * nullable String shown as the subtitle. A kind must be paired with a stream of the matching type,
 * or the cast in onChanged throws. Loading states show the progress bar, and the other states call
 * hideProgress.
 */
package app.authorizationcode

import android.view.View
import androidx.lifecycle.Observer
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.AuthorizationState
import uk.co.lanridor.data.model.states.VerificationCodeState
import uk.co.lanridor.data.source.backend.ErrorResponse
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity

class AuthorizationStateObserver(
    val activity: AuthorizationCodeActivity,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                when (val it = value as AuthorizationState) {
                    is AuthorizationState.Loading -> {
                        activity.dataBinding.progressBarHolder.progressBar.visibility = View.VISIBLE
                    }
                    is AuthorizationState.Error -> {
                        // The expired-token and too-many-attempts codes finish the activity with
                        // result codes 4160 and 4161 for its caller. The invalid-code case shows
                        // an inline error on inputLayout. Any other errorCode sets empty_string,
                        // so this branch never displays an Error's message text.
                        when (it.errorCode) {
                            ErrorResponse.InternalCode.EXPIRED_AUTHORIZATION_TOKEN -> {
                                activity.setResult(4160)
                                activity.finish()
                            }
                            ErrorResponse.InternalCode.TOO_MANY_ATTEMPTS_AUTHORIZATION_CODE -> {
                                activity.setResult(4161)
                                activity.finish()
                            }
                            ErrorResponse.InternalCode.INVALID_AUTHORIZATION_CODE -> {
                                with(activity.dataBinding) {
                                    inputLayout.error = activity.getString(R.string.invalid_auth_code_message)
                                    inputLayout.setErrorTextAppearance(R.style.ErrorTextAppearance)
                                }
                            }
                            else -> {
                                activity.dataBinding.inputLayout.error = activity.getString(R.string.empty_string)
                            }
                        }
                        // Runs after every error branch, including the two that finish the
                        // activity.
                        activity.hideProgress()
                    }
                    is AuthorizationState.Success -> {
                        activity.hideProgress()
                        activity.dataBinding.inputLayout.boxStrokeColor = activity.getColor(R.color.ixtalia_teal_A700)
                        activity.handleUserExists(it.userExists)
                    }
                }
            }
            1 -> {
                when (val it = value as VerificationCodeState) {
                    VerificationCodeState.Loading -> {
                        activity.dataBinding.progressBarHolder.progressBar.visibility = View.VISIBLE
                    }
                    VerificationCodeState.Success -> {
                        activity.hideProgress()
                    }
                    is VerificationCodeState.Error -> {
                        activity.hideProgress()
                        // A blank message, empty or whitespace only, is replaced by the
                        // empty_string resource; any other message is shown as the input error.
                        if (it.message.isBlank()) {
                            activity.dataBinding.inputLayout.error = activity.getString(R.string.empty_string)
                        } else {
                            activity.dataBinding.inputLayout.error = it.message
                        }
                    }
                }
            }
            2 -> {
                activity.dataBinding.registerButton.isEnabled = value as Boolean
            }
            else -> {
                // Every kind outside 0 to 2 lands here, and the nullable cast lets a null value
                // reach the subtitle text.
                activity.dataBinding.subtitleView.text = value as String?
            }
        }
    }
}
