/*
 * Runs a two-stage sign-up screen in one layout. In the first stage the user enters a verification
 * code. The second stage is a consent step with agreement checkboxes and a register button.
 * onCreate inflates the binding and connects the view model's token, error, loading, success and
 * sign-up LiveData to observers. It then attaches the text, checkbox and click listeners and uses
 * the isUserTokenCreated extra to choose the starting stage. setupPrivacyScreen(false) moves the
 * screen to the consent stage by applying constraints from a second layout, so that layout must be
 * cloned in onCreate before this call can happen.
 */
package uk.co.lanridor.screen.authorizationcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintSet
import app.authorizationcode.AuthorizationClickListener
import app.authorizationcode.AuthorizationCodeViewModel
import app.authorizationcode.AuthorizationStateObserver
import app.authorizationcode.CheckedChangeListener
import app.binding.BindingInflater
import app.chat.binding.FormBinding
import app.chat.ui.AppNavigation
import app.chat.ui.BaseActivity
import app.conversation2.DispatchFunction
import app.transition.DelayedTransitions
import app.ui.listeners.TextChangeListener
import app.zip.SwitchLambda
import menu.listeners.ObserverAdapter
import uk.co.lanridor.R

class AuthorizationCodeActivity : BaseActivity() {
    /**
     * Assigned in onCreate; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: FormBinding

    /**
     * Empty until onCreate clones the sign-up layout into it; setupPrivacyScreen then applies it
     * to the live ConstraintLayout.
     */
    val activityHelper = ConstraintSet()

    /**
     * LazyThreadSafetyMode.NONE has no locking, so the first read of viewModel must happen on the
     * main thread.
     */
    val viewModelHolder = lazy(LazyThreadSafetyMode.NONE, SwitchLambda(28, this))

    /**
     * Every read casts the lazy's value, so a value of any other type throws ClassCastException.
     */
    val viewModel: AuthorizationCodeViewModel
        get() = viewModelHolder.value as AuthorizationCodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root is not attached to a parent here because setContentView on the next line
        // installs it.
        dataBinding =
            BindingInflater.inflate(layoutInflater, R.layout.activity_authorization_code, null, false)
        setContentView(dataBinding.authorizationCodeParent)

        // The activity is the lifecycle owner, so these observers get updates only while it is
        // started and are removed when it is destroyed.
        viewModel.tokenState.observe(this, AuthorizationStateObserver(this, 0))
        viewModel.errorState.observe(this, AuthorizationStateObserver(this, 1))
        viewModel.loadingState.observe(this, AuthorizationStateObserver(this, 2))
        viewModel.successState.observe(this, AuthorizationStateObserver(this, 3))

        val lambdaObserver = DispatchFunction(21, this)
        viewModel.signUpState.observe(this, ObserverAdapter(9, lambdaObserver))

        dataBinding.verificationCode.addTextChangedListener(TextChangeListener(3, this))
        dataBinding.privacyAgreeCheckbox.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        dataBinding.termsAgreeCheckbox.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        dataBinding.dpaAgreeCheckbox.setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        dataBinding.ageAgreeCheckbox.setOnCheckedChangeListener(CheckedChangeListener(this, 3))
        dataBinding.registerButton.setOnClickListener(AuthorizationClickListener(this, 0))
        dataBinding.sendCode.setOnClickListener(AuthorizationClickListener(this, 1))

        // This must come before the branch below, because setupPrivacyScreen(false) applies this
        // set immediately.
        activityHelper.clone(this, R.layout.activity_authorization_code_sign_up)

        // The extra defaults to false, so an intent not built by createIntent starts at code
        // entry.
        if (intent.getBooleanExtra("isUserTokenCreated", false)) {
            setupPrivacyScreen(false)
        } else {
            viewModel.tracker.logOnboardingScreenView("Verification Code Screen in Onboarding", "VERIFICATION_CODE")
            dataBinding.verificationCode.requestFocus()
            // With the code field focused, this opens the keyboard as soon as the window shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    /**
     * true clears the onboarding flag and restarts the app; false sets the flag, hides the
     * keyboard, shows the register button in place of the code input, and rearranges the layout.
     */
    fun setupPrivacyScreen(isOnboarding: Boolean) {
        if (isOnboarding) {
            viewModel.userSession.setIsOnboarding(false)
            AppNavigation.restartApp(this)
        } else {
            viewModel.tracker.logOnboardingScreenView("Privacy Screen in Onboarding", "PRIVACY")

            viewModel.userSession.setIsOnboarding(true)

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Closes the keyboard that code entry opened, because the consent stage has no text
            // input.
            imm.hideSoftInputFromWindow(dataBinding.authorizationCodeParent.windowToken, 0)

            dataBinding.registerButton.visibility = View.VISIBLE
            dataBinding.inputLayout.visibility = View.GONE

            // Lets users tap links inside the checkbox label and its text.
            dataBinding.dpaAgreeCheckbox.movementMethod = LinkMovementMethod.getInstance()
            dataBinding.dpaAgreeText.movementMethod = LinkMovementMethod.getInstance()

            with(dataBinding.authorizationCodeConstraintParent) {
                // Copies the cloned sign-up constraints onto the children; requestLayout then lays
                // them out again.
                activityHelper.applyTo(this)

                setConstraintSet(null)
                requestLayout()
            }

            DelayedTransitions.beginDelayedTransition(dataBinding.authorizationCodeParent, null)

            // If the session email contains this domain, Unit is pushed to navigationEvent right
            // after the consent stage is set up; an empty email never matches.
            if (viewModel.userSession.userEmail.contains("@mod.gov.uk")) {
                viewModel.navigationEvent.k(Unit)
            }
        }
    }

    /** A known user is signed in, so the app starts again; a new user goes on to the privacy step. */
    fun handleUserExists(userExists: Boolean) {
        if (userExists) {
            AppNavigation.restartApp(this)
        } else {
            setupPrivacyScreen(false)
        }
    }

    fun hideProgress() {
        // Nothing in this class shows the bar again.
        dataBinding.progressBarHolder.progressBar.visibility = View.GONE
    }

    companion object {
        /** isUserTokenCreated: the user is already known to the backend, so only the privacy step shows. */
        @JvmStatic
        fun createIntent(context: Context, isUserTokenCreated: Boolean): Intent =
            Intent(context, AuthorizationCodeActivity::class.java).putExtra("isUserTokenCreated", isUserTokenCreated)
    }
}
