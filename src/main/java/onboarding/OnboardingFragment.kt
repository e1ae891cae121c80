/*
 * Serves as the base class of the onboarding step fragments. When a subclass's view is created, it
 * tracks the field given by fieldName and fieldType in the shared view model. It then starts the
 * activity's onboardingSetup for stepIndex in the activity's lifecycle scope. Finally it calls the
 * onBindComplete and onSetupComplete hooks in that order.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uk.co.lanridor.screen.onboarding.OnboardingActivity

/**
 * Base of the onboarding steps: tracks the step's field and reports the step index to the activity.
 */
abstract class OnboardingFragment : Fragment() {

    abstract val fieldName: String

    abstract val fieldType: String

    abstract val stepIndex: Int

    /**
     * The view model is scoped to the activity, so every step fragment of the same activity gets
     * the same OnboardingViewModel. Mode NONE means the lazy is not synchronized.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity(), OnboardingViewModel.Factory(
                this,
            )
        ).get(OnboardingViewModel::class.java)
    }

    val viewModel: OnboardingViewModel
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackField(fieldName, fieldType)
        val activity = requireActivity() as OnboardingActivity
        // This runs in the activity's scope, not the fragment's, so the coroutine is not tied to
        // this fragment's view. The hooks below do not wait for it to finish.
        activity.lifecycleScope.launch {
            activity.onboardingSetup(this, stepIndex)
        }
        // Both hooks are empty by default, and subclasses override them to bind views once
        // tracking and setup launch are done.
        onBindComplete()
        onSetupComplete()
    }

    open fun onBindComplete() {}

    open fun onSetupComplete() {}
}
