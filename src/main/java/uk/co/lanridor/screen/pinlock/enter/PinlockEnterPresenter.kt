/*
 * Runs a four-digit PIN lock screen whose behaviour depends on the PinMode fixed at construction.
 * setupScreen sets the header for the mode. For INITIALISATION and SIGN_IN it also starts a
 * fingerprint prompt, but only when the fingerprint preference is on and the device reports
 * biometrics as usable. onPinEntered runs once a PIN is accepted and sends the user to the next
 * screen. Both methods cast the view to PinlockView, so the contract passed in must be that type
 * or they throw ClassCastException.
 */
package uk.co.lanridor.screen.pinlock.enter

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.ixtalia.preferences.Preferences
import logging.Logger as Logger2
import app.chat.ui.AppNavigation
import pinmode.PinMode
import contract.PinlockViewContract
import app.inject.ScreenConstants
import uk.co.lanridor.R
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity.PinlockView
import uk.co.lanridor.screen.pinlock.newpin.RedesignedPinlockNewActivity
import app.util3.CommonUtils

class PinlockEnterPresenter(
    @JvmField val view: PinlockViewContract,
    @JvmField val pinMode: PinMode,
    val isOnboarding: Boolean
) {
    @JvmField val pinDigits: Array<String?> = arrayOfNulls(4)

    fun setupScreen() {
        when (pinMode) {
            PinMode.INITIALISATION,
            PinMode.SIGN_IN -> {
                with(view as PinlockView) {
                    setupHeader(R.string.pinlock_enter_pin, false)
                    if (Preferences.getFingerprintEnabled()) {
                        // Offer fingerprint sign-in only when biometrics can be used
                        if (BiometricManager.from(activity).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                            // The executor and prompt are stored on the view so they outlive this
                            // call, and PinlockAuthCallback gets the view to act on the prompt's
                            // outcome.
                            val mainExecutor = activity.mainExecutor
                            executor = mainExecutor
                            val prompt = BiometricPrompt(activity, mainExecutor, PinlockAuthCallback(this))
                            biometricPrompt = prompt
                            // BiometricPrompt requires negative button text here, and that button
                            // lets the user dismiss the prompt and type the PIN instead.
                            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                                .setTitle(activity.getString(R.string.pinlock_fingerprint_sign_in))
                                .setSubtitle(activity.getString(R.string.pinlock_fingerprint_instruction))
                                .setNegativeButtonText(activity.getString(R.string.pinlock_fingerprint_use_pin_button))
                                .build()
                            prompt.authenticate(promptInfo)
                        }
                    }
                }
            }
            // SETTINGS asks for the current PIN first and never offers the fingerprint prompt.
            PinMode.SETTINGS -> {
                with(view as PinlockView) {
                    setupHeader(R.string.pinlock_enter_old_pin, true)
                }
            }
            else ->
                Logger2.warn(TAG, "setupScreen: unexpected pinMode: $pinMode")
        }
    }

    fun onPinEntered() {
        // The timestamp and the reset to 10 attempts run before the mode check, so they happen in
        // every mode, including the unexpected-mode branch.
        ScreenConstants.lastBackgroundEntryTime = System.currentTimeMillis()
        Preferences.setPinAttemptsLeft(10)
        when (pinMode) {
            PinMode.INITIALISATION -> {
                with(view as PinlockView) {
                    with(activity) {
                        // Every PIN field is recoloured to show the PIN was accepted before the
                        // screen is left.
                        for (field in pinFields) {
                            setFieldColor(R.color.ixtalia_teal_900, field)
                        }
                        // Both branches forward the incoming intent extras and finish this
                        // activity, so Back does not return to the lock screen.
                        if (isOnboarding) {
                            AppNavigation.startActivity(activity, CommonUtils.createOnboardingIntent(activity, intent.extras))
                            finish()
                        } else {
                            val homeIntent = HomeBottomBarActivity.newIntentWithExtras(
                                helper.wrapped as android.content.Context,
                                intent.extras
                            )
                            AppNavigation.startActivity(activity, homeIntent)
                            finish()
                        }
                    }
                }
            }
            // Sign-in only closes the lock, uncovering whatever screen sits beneath it.
            PinMode.SIGN_IN -> {
                (view as PinlockView).activity.finish()
            }
            // Once the old PIN is accepted, the new-PIN screen opens in SETTINGS mode and this
            // screen closes.
            PinMode.SETTINGS -> {
                with(view as PinlockView) {
                    AppNavigation.startActivity(
                        activity,
                        RedesignedPinlockNewActivity.createIntent(activity, PinMode.SETTINGS, false)
                    )
                    activity.finish()
                }
            }
            else -> {
                Logger2.warn(TAG, "pinEntered: unexpected pinMode: $pinMode")
            }
        }
    }

    companion object {
        private const val TAG = "RedesignedPinLockPre..."
    }
}
