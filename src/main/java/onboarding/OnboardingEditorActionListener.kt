/*
 * Serves as the one editor action listener for four onboarding text fields. The kind chooses which
 * concrete fragment the OnboardingFragment is cast to: 0 first name, 1 GMC number, 2 last name,
 * and any other kind phone number. Each branch acts only on IME_ACTION_DONE, and every branch
 * returns true.
 */
package onboarding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import java.util.regex.Pattern
import uk.co.lanridor.screen.onboarding.FirstNameFragment
import uk.co.lanridor.screen.onboarding.GmcNumberFragment
import uk.co.lanridor.screen.onboarding.LastNameFragment
import uk.co.lanridor.screen.onboarding.PhoneNumberFragment

/** Handles the keyboard's done action on the onboarding text fields, chosen by kind. */
class OnboardingEditorActionListener(
    private val fragment: OnboardingFragment,
    private val kind: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when kind does not match the fragment's real
                // type.
                fragment as FirstNameFragment
                // A blank first name keeps the user on this step. Unlike the GMC and phone
                // branches, nothing is written to formState here.
                if (actionId == EditorInfo.IME_ACTION_DONE
                    && !fragment.firstName.isBlank()
                ) {
                    fragment.navigateToLastName()
                }
                // Returning true consumes every editor action, including actions other than done.
                return true
            }

            1 -> {
                fragment as GmcNumberFragment
                // The GMC number is saved with no check, so an empty value is stored too.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.viewModel.formState.gmcNumber = fragment.gmcNumber
                    fragment.navigateToPhoneNumber()
                }
                return true
            }

            2 -> {
                fragment as LastNameFragment
                if (actionId == EditorInfo.IME_ACTION_DONE
                    && !fragment.lastName.isBlank()
                ) {
                    fragment.navigateToRole()
                }
                return true
            }

            else -> {
                fragment as PhoneNumberFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The text is accepted when, after trimming, it holds only digits, plus,
                    // whitespace, parentheses and hyphens, or when it is blank. For example, "(01)
                    // 23-45" passes, while "01ab" fails and leaves formState unchanged. The
                    // untrimmed text is what gets stored.
                    if (Pattern.matches("^[+0-9\\s()-]+$", fragment.phoneNumber.trim())
                        || fragment.phoneNumber.isBlank()
                    ) {
                        fragment.viewModel.formState.phone =
                            fragment.phoneNumber
                        // Logged-in users finish onboarding here, while everyone else triggers the
                        // profile page event.
                        if (fragment.viewModel.isLoggedIn) {
                            fragment.viewModel.endOfOnboardingEvent.value = Unit
                        } else {
                            fragment.viewModel.profilePageActionEvent.value = Unit
                        }
                    }
                }
                return true
            }
        }
    }
}
