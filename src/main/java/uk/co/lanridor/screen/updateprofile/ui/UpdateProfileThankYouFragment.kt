/*
 * Shows the update-profile thank-you layout. onCreate sets a shared-element enter transition,
 * onCreateView inflates the data binding and stores it, and onViewCreated uses that stored binding
 * to attach the finish button's click action. The OnboardingViewModel is only resolved when
 * viewModel is first read.
 */
package uk.co.lanridor.screen.updateprofile.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.chat.binding.ButtonBaseBinding
import app.camera.callbacks.CallbackFunction
import app.camera.callbacks.DispatchFunction0
import app.lambdas.SwitchLambda
import app.dispatch2.SwitchFunction0
import transition.SharedElementTransition
import uk.co.lanridor.R
import views.setClickAction
import kotlin.LazyThreadSafetyMode
import onboarding.OnboardingViewModel

class UpdateProfileThankYouFragment : Fragment() {

    /**
     * NONE mode takes no lock, so the first read is expected on a single thread, normally the main
     * thread.
     */
    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SwitchLambda(this, SwitchFunction0(6, this), DispatchFunction0(17, this), 1) as () -> OnboardingViewModel
    )

    private lateinit var dataBinding: ButtonBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireContext()
        // Set in onCreate so the transition is already in place when the view enters.
        sharedElementEnterTransition =
            SharedElementTransition(context)
                .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ButtonBaseBinding>(
        /* inflater = */ layoutInflater,
        /* layoutId = */ R.layout.layout_update_profile_thank_you,
        /* parent = */ container,
        /* attachToParent = */ false,
        /* bindingComponent = */ null
    ).apply {
        // Stored before the root is returned; onViewCreated reads this lateinit and would throw if
        // it were unset.
        dataBinding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.finish.setClickAction(
            CallbackFunction(18, this)
        )
    }
}
