/*
 * Collects a contact number during onboarding and sends it for verification. Each edit is pushed
 * to the view model. Next, or the keyboard's action key, asks the view model to verify the typed
 * text. The screen then reacts to the view model's error, loading and navigation streams, and a
 * true navigation value moves on to the verification step.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import transition.SharedElementTransition
import app.chat.binding.CodeEntryBinding
import extensions.showKeyboard
import kotlinx.coroutines.launch
import onboarding.OnboardingFragment
import views.setClickAction
import uk.co.lanridor.R

class PhoneNumberFragment : OnboardingFragment() {
    lateinit var dataBinding: CodeEntryBinding
    override val fieldName = "Contact Number Screen in Onboarding"
    override val fieldType = "CONTACT_NUMBER"
    override val stepIndex = 9
    var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = SharedElementTransition(requireContext()).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = CodeEntryBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onBindComplete() {
        // Keeps the view model's copy of the number in step with every edit, before Next is ever
        // pressed.
        dataBinding.enterPhoneNumberEditText.doAfterTextChanged {
            viewModel.updateContactNumber(it.toString())
        }

        // Returning performClick's result tells the text view whether the editor action was
        // handled.
        dataBinding.enterPhoneNumberEditText.setOnEditorActionListener { _, _, _ ->
            dataBinding.next.performClick()
        }

        dataBinding.next.setClickAction {
            viewModel.verifyPhoneNumber(
                phoneNumber = dataBinding.enterPhoneNumberEditText.text.toString(),
            )
        }

        dataBinding.skip.setClickAction {
            // Skip does not leave this screen: the posted resource id reaches the phoneNumberError
            // observer below and appears as the field's error text.
            viewModel.phoneNumberError.postValue(R.string.entry_phone_number_later_popup_title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.enterPhoneNumberEditText.showKeyboard()
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.phoneNumberState.collect { value ->
                phoneNumber = value
            }
        }
    }

    override fun onSetupComplete() {
        viewModel.phoneNumberError.observe(viewLifecycleOwner) { resId ->
            resId?.let {
                dataBinding.enterPhoneNumberEditText.setError(
                    requireContext().getString(
                        it
                    )
                )
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            dataBinding.next.isEnabled = !loading
        }

        viewModel.navigateNext.observe(viewLifecycleOwner) { isNavigating ->
            if (isNavigating) {
                findNavController().navigate(R.id.nextToVerification)
            }
        }
    }
}
