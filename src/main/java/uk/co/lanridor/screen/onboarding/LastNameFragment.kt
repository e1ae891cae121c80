/*
 * Onboarding step 2: collects the user's last name and hands it to the shared view model before
 * moving to the role step. A text watcher mirrors the field into lastName, and both the keyboard
 * action and the Next button go through navigateToRole, which records the name and then navigates
 * with Next as a shared element. Next is enabled or disabled by the view model's avatar-loading
 * state. When the view is created the keyboard is requested, and focus follows shortly after.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.chat.binding.LastNameBindingBase as LayoutLastNameBinding
import extensions.setOnClickListenerWithScaleAnimation
import extensions.showKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.support2.AppUtils.Companion.sharedElementsOf
import onboarding.OnboardingFragment
import transition.SharedElementTransition
import uk.co.lanridor.R

class LastNameFragment : OnboardingFragment() {

    val screenOrder: Int = 2
    val screenKey: String = "LAST_NAME"
    val screenTitle: String = "Last Name Screen in Onboarding"
    lateinit var dataBinding: LayoutLastNameBinding
    /**
     * Starts empty and is rewritten on every edit, so it always holds the field's latest text; the
     * keyboard action stays inert until it has a non-space character.
     */
    var lastName: String = ""

    override val fieldName: String get() = screenTitle
    override val fieldType: String get() = screenKey
    override val stepIndex: Int get() = screenOrder

    override fun onBindComplete() {

        dataBinding.enterLastNameEditText.doAfterTextChanged {
            lastName = it.toString()
        }

        // An editor action advances once per key press, and only when a last name has been
        // entered. Returning true consumes it so the keyboard does not also handle it.
        dataBinding.enterLastNameEditText.setOnEditorActionListener { _, _, event ->
            if ((event == null || event.action == KeyEvent.ACTION_DOWN) && lastName.isNotBlank()) {
                navigateToRole()
            }
            true
        }

        // Next navigates whenever it is enabled; its enabled state is driven by the observer set
        // up in onSetupComplete.
        dataBinding.next.setOnClickListenerWithScaleAnimation {
            navigateToRole()
        }
    }

    override fun onSetupComplete() {
        // Next stays disabled while the avatar is loading. Null emissions are ignored.
        viewModel.avatarLoadingSource.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // A loading value of true disables Next and false enables it, so Next cannot be
                // pressed while the avatar is still loading.
                dataBinding.next.isEnabled = !state
            }
        }
    }

    fun navigateToRole() {
        // Pairs the Next button with the transition name "confirmButton" so the move to the role
        // screen can animate it as a shared element.
        val extras = sharedElementsOf(
            dataBinding.next to "confirmButton"
        )
        // The name is recorded before navigating, so the role step finds it already stored in the
        // view model.
        viewModel.onLastNameComplete(lastName)
        findNavController().navigate(R.id.action_lastName_to_role, null, null, extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition is set in onCreate so it is in place before the view is built and
        // shown.
        sharedElementEnterTransition = SharedElementTransition(requireContext()).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        dataBinding = LayoutLastNameBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.enterLastNameEditText.showKeyboard()

        // The focus request runs 200 ms after the keyboard request, in a coroutine tied to the
        // fragment's lifecycle, so it is cancelled if the fragment is destroyed during the delay.
        lifecycleScope.launch {
            delay(200L)
            dataBinding.enterLastNameEditText.requestFocus()
        }
    }
}
