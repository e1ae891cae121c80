/*
 * Collects an email address, allows submission only while the text matches Android's email
 * pattern, and passes it to LoginInputViewModel. onCreateView looks up every view, wires the text
 * watcher, the Enter key and both buttons, and turns part of label_2 into a tappable mail link.
 * onViewCreated then subscribes to the view model's loading, authentication and no-connection
 * streams, so results flow back from the view model into onLoading, LoginStateObserver and
 * onNoNetworkConnection. onActivityResult can also push Error states into the same authentication
 * stream, so those errors reach the UI by the same route as errors from the view model.
 */
package uk.co.lanridor.screen.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.camera.callbacks.CallbackObserver
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import extensions.hideKeyboard
import extensions.showKeyboard
import app.login.input.LoginInputViewModel
import app.login.input.LoginStateObserver
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.AuthenticationState
import app.di4.SnackbarUtils
import app.support2.AppUtils

class LoginInputFragment : Fragment(R.layout.fragment_login_input) {
    /**
     * The view model is resolved on first use, which in the shown code is either the observers in
     * onViewCreated or a click. NONE means no locking is done around that first creation.
     */
    val viewModel: LoginInputViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Koin builds it (LoginInputModule): it takes the app's use case and helpers.
        getViewModel<LoginInputViewModel>()
    }

    /**
     * These are assigned in onCreateView. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var imageView: ImageView
    lateinit var editText: EditText
    private lateinit var textInputLayout: TextInputLayout
    lateinit var submitButton: View
    private lateinit var sendWhitelistRequestButton: View
    private lateinit var label2: TextView
    lateinit var defaultContainer: View
    lateinit var notWhitelistedContainer: View
    lateinit var progressBar: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout id given to the Fragment constructor makes super inflate the view, so the
        // non-null assertion depends on that constructor argument.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        rootView = view.findViewById(R.id.root_view)
        imageView = view.findViewById(R.id.image_view)
        editText = view.findViewById(R.id.edit_text)
        textInputLayout = view.findViewById(R.id.text_input_layout)
        submitButton = view.findViewById(R.id.submit_button)
        sendWhitelistRequestButton = view.findViewById(R.id.send_button)
        label2 = view.findViewById(R.id.label_2)
        defaultContainer = view.findViewById(R.id.default_container)
        notWhitelistedContainer = view.findViewById(R.id.not_whitelisted_container)
        progressBar = view.findViewById(R.id.progress_bar)
        
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(s ?: "").matches()
                updateEmailIcon(isValidEmail)
                submitButton.isEnabled = isValidEmail
            }
        })

        // Only the key-down event is handled, so a single Enter press submits once rather than on
        // both down and up.
        editText.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action != KeyEvent.ACTION_DOWN)
                return@setOnKeyListener false

            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    // Returning true consumes Enter only when a submit actually happened.
                    // Otherwise the key falls through to the field's default handling.
                    if (submitButton.isVisible) {
                        onSubmitClick()
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        submitButton.setOnClickListener {
            onSubmitClick()
        }

        sendWhitelistRequestButton.setOnClickListener {
            onEmailButtonClick()
        }

        // The mail link is placed over the first occurrence of the label string inside label_2's
        // text. If that string is absent, the view is returned with plain text and no link.
        val text = getString(R.string.login_intro_label_email)
        val emailLabelText = getString(R.string.login_ixtalia_email_address)
        val spannable = SpannableString(label2.text)

        val start = spannable.indexOf(text)
        if (start < 0) return view

        val length = text.length

        // The tap callback opens a mail composer for the address. When no app handles
        // ACTION_SENDTO, the address is shown in a snackbar instead.
        AppUtils.applyHighlightSpans(spannable, requireContext(), start, length) {
            try {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailLabelText")))
            } catch (e: ActivityNotFoundException) {
                SnackbarUtils.show(requireActivity(), emailLabelText)
            }
        }

        label2.text = spannable
        // Without LinkMovementMethod, the clickable span in label_2 would not receive taps.
        label2.movementMethod = LinkMovementMethod.getInstance()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editText.showKeyboard()

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again if it is recreated.
        viewModel.loadingState.observe(viewLifecycleOwner, CallbackObserver({ onLoading(it as Boolean) }, 0))
        viewModel.authenticationState.observe(viewLifecycleOwner, CallbackObserver(LoginStateObserver(1, this), 0))
        viewModel.noConnectionEvent.observe(viewLifecycleOwner, CallbackObserver(::onNoNetworkConnection, 0))
    }

    /**
     * While a request runs, the progress bar shows and every input is disabled. When loading ends,
     * all of them are enabled again.
     */
    private fun onLoading(loading: Boolean) {
        progressBar.isVisible = loading
        editText.isEnabled = !loading
        submitButton.isEnabled = !loading
        sendWhitelistRequestButton.isEnabled = !loading
    }

    /**
     * The snackbar is indefinite, so it stays until dismissed. The event value itself is ignored.
     */
    private fun onNoNetworkConnection(event: Any?) {
        Snackbar.make(requireView(), R.string.common_connection_required, Snackbar.LENGTH_INDEFINITE).show()
    }

    /**
     * Only an Error resets the field to its entry look. All other states leave the UI as it is.
     */
    private fun onLoginSuccess(authenticationState: AuthenticationState) {
        when (authenticationState) {
            is AuthenticationState.Error -> updateEmailIcon(false)
            else -> { }
        }
    }

    /**
     * The keyboard is hidden before submitting. The raw field text is sent without trimming.
     */
    private fun onSubmitClick() {
        editText.hideKeyboard()
        viewModel.submitEmail(editText.text.toString())
    }

    private fun onEmailButtonClick() {
        viewModel.onEmailButtonClicked(requireActivity())
    }

    /**
     * A true value switches to the valid icon, the teal stroke and the success hint style. A false
     * value restores the entry icon, the gray stroke and the default hint style.
     */
    fun updateEmailIcon(success: Boolean) {
        imageView.setImageDrawable(requireContext().getDrawable(if (success) R.drawable.ic_email_valid else R.drawable.ic_email_entry))
        val textIndicatorColorResId = if (success) R.color.ixtalia_teal_A700 else R.color.ixtalia_gray_500
        val textIndicatorTextAppearanceResId = if (success) R.style.TextInputLayoutHintTextAppearanceSuccess else R.style.TextInputLayoutHintTextAppearance
        textInputLayout.setBoxStrokeColor(requireContext().getColor(textIndicatorColorResId))
        textInputLayout.setHintTextAppearance(textIndicatorTextAppearanceResId)
    }

    /**
     * Only request code 4162 is acted on, and any other result code for it is ignored. Assigning
     * value needs the main thread, and it delivers the Error to the authentication observer set up
     * in onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result 4160 means the authorization code expired, 4161 too many wrong attempts
        when (requestCode) {
            4162 -> {
                when (resultCode) {
                    4160 -> {
                        viewModel.authenticationState.value = AuthenticationState.Error(stringRes = R.string.login_authorization_code_expired)
                    }
                    4161 -> {
                        viewModel.authenticationState.value = AuthenticationState.Error(stringRes = R.string.login_too_many_wrong_attempts)
                    }
                }
            }
        }
    }
}
