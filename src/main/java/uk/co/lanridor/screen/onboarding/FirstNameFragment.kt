/*
 * Asks for the user's first name in onboarding step 1. A text watcher keeps a trimmed copy in
 * firstName and enables Next only for non-blank input, while an observer on avatarLoadingSource
 * also holds Next disabled during avatar loading. The field is prefilled from viewModel.formState.
 * The value is written back to formState only when navigating to the last-name screen through Next
 * or the keyboard's Done.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import app.chat.binding.AbstractPhoneInputBinding
import extensions.showKeyboard
import kotlinx.coroutines.launch
import menu.listeners.ObserverAdapter
import androidx.navigation.fragment.findNavController
import onboarding.OnboardingFragment
import uk.co.lanridor.R
import app.support2.AppUtils
import views.setSafeClickListener

class FirstNameFragment : OnboardingFragment() {
    lateinit var dataBinding: AbstractPhoneInputBinding

    override val stepIndex: Int
        get() = 1

    override val fieldType: String
        get() = "FIRST_NAME"

    override val fieldName: String
        get() = "First Name Screen in Onboarding"

    /**
     * This is the trimmed field text, and it reaches formState only in navigateToLastName.
     */
    var firstName: String = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        dataBinding = AbstractPhoneInputBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onBindComplete() {
        dataBinding.enterFirstNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // For example, "  Ann " becomes "Ann", while text of only spaces becomes blank and
                // disables Next.
                firstName = s?.toString()?.trim().orEmpty()
                dataBinding.next.isEnabled = firstName.isNotBlank()
            }
        })

        // Done moves on only for a non-blank name. Otherwise it returns false and the keyboard
        // keeps its default behaviour.
        dataBinding.enterFirstNameEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (firstName.isNotBlank()) {
                        navigateToLastName()
                        return@setOnEditorActionListener true
                    }
                }
            }
            return@setOnEditorActionListener false
        }

        dataBinding.next.setSafeClickListener { navigateToLastName() }
    }

    override fun onSetupComplete() {
        // Next stays disabled while loading is true, even when a name is entered, and is enabled
        // again once loading ends if the name is non-blank.
        viewModel.avatarLoadingSource.observe(viewLifecycleOwner, ObserverAdapter<Boolean> { loading ->
            dataBinding.next.isEnabled = !loading && firstName.isNotBlank()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.enterFirstNameEditText.showKeyboard()

        // setText fires the text watcher, so a restored name also refreshes firstName and the Next
        // button's state.
        lifecycleScope.launch {
            dataBinding.enterFirstNameEditText.setText(viewModel.formState.firstName)
        }
    }

    override fun onPause() {
        super.onPause()

        // Focus is dropped when the screen pauses.
        dataBinding.enterFirstNameEditText.clearFocus()
    }

    fun navigateToLastName() {
        val extras = AppUtils.sharedElementsOf(Pair(dataBinding.next, "confirmButton"),
                                               Pair(dataBinding.phoneInputLayout, "textInputLayout"))
        // The name is saved before navigating, so formState already holds it when the next screen
        // opens.
        viewModel.formState.firstName = firstName
        findNavController().navigate(R.id.action_firstName_to_lastName, null, null, extras)
    }

}
