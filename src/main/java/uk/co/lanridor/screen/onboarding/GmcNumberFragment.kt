/*
 * Asks for a GMC number in onboarding step 8, using a shared-element enter transition set in
 * onCreate. A text watcher keeps the trimmed input in gmcNumber and enables Next only when it is
 * non-blank. Next, keyboard Done and skip all go through GmcNumberFragmentLambda with 0 or 1.
 * navigateToPhoneNumber moves on while sharing the Next button.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.chat.binding.InputFieldBinding
import extensions.showKeyboard
import androidx.navigation.fragment.findNavController
import onboarding.GmcNumberFragmentLambda
import onboarding.OnboardingFragment
import transition.SharedElementTransition
import uk.co.lanridor.R
import app.support2.AppUtils
import views.setSafeClickListener

/**
 * Onboarding step 8. Next keeps the entered number in the form state, and skip continues without it.
 */
class GmcNumberFragment : OnboardingFragment() {
    lateinit var dataBinding: InputFieldBinding

    override val stepIndex: Int
        get() = 8

    override val fieldType: String
        get() = "GMC_NUMBER"

    override val fieldName: String
        get() = "GMC Number Screen in Onboarding"

    /**
     * This is the trimmed field text, updated on every edit.
     */
    var gmcNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is set in onCreate, before any view exists, so it is in place when the transition
        // from the previous screen starts.
        sharedElementEnterTransition = SharedElementTransition(requireContext()).create()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        dataBinding = InputFieldBinding.inflate(layoutInflater, container, false)

        return dataBinding.root
    }

    override fun onBindComplete() {
        dataBinding.enterGmcNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // For example, " 1234567 " becomes "1234567", while text of only spaces becomes
                // blank and disables Next.
                gmcNumber = s?.toString()?.trim().orEmpty()
                dataBinding.next.isEnabled = gmcNumber.isNotBlank()
            }
        })

        dataBinding.enterGmcNumberEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (gmcNumber.isNotBlank()) {
                        // Done runs the same Next handler with the Next button as the view, so
                        // both paths behave alike.
                        GmcNumberFragmentLambda(this, 0).invoke(dataBinding.next)
                        return@setOnEditorActionListener true
                    }
                }
            }
            return@setOnEditorActionListener false
        }

        // Next keeps the number for the new user; skip goes on without it.
        dataBinding.next.setSafeClickListener { GmcNumberFragmentLambda(this, 0).invoke(it) }

        dataBinding.skip.setSafeClickListener { GmcNumberFragmentLambda(this, 1).invoke(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keyboard opens as soon as the view is ready.
        dataBinding.enterGmcNumberEditText.showKeyboard()
    }

    fun navigateToPhoneNumber() {
        // Only the Next button is shared on the way to the phone-number screen.
        val extras = AppUtils.sharedElementsOf(Pair(dataBinding.next, "confirmButton"))
        findNavController().navigate(R.id.action_gmc_number_to_phone_number, null, null, extras)
    }

}
