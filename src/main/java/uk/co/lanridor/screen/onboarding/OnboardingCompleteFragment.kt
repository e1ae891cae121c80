/*
 * Onboarding step 10, the profile-complete screen. When it is set up outside a logged-in session
 * it triggers account creation. It then watches the hospitals status to send the user home and the
 * loading state to show a loading message. Next also goes home, and the contact-support link
 * navigates to the organisation step.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.chat.binding.OnboardingBindingBase as LayoutOnboardingCompleteBinding
import extensions.setOnClickListenerWithScaleAnimation
import onboarding.OnboardingFragment
import transition.SharedElementTransition
import uk.co.lanridor.R

class OnboardingCompleteFragment : OnboardingFragment() {

    val screenOrder: Int = 10
    val screenKey: String = "PROFILE_COMPLETE"
    val screenTitle: String = "Profile Complete Screen in Onboarding"
    lateinit var dataBinding: LayoutOnboardingCompleteBinding

    override val fieldName: String get() = screenTitle
    override val fieldType: String get() = screenKey
    override val stepIndex: Int get() = screenOrder

    override fun onBindComplete() {
        dataBinding.next.setOnClickListenerWithScaleAnimation {
            viewModel.navigateHome()
        }

        dataBinding.contactSupport.setOnClickListener {
            // Leaves through a navigation action to the organisation step rather than going home.
            findNavController().navigate(R.id.action_profileComplete_to_organisation)
        }
    }

    override fun onSetupComplete() {
        // Reaching this screen in onboarding creates the account from what the steps collected.
        if (!viewModel.isLoggedIn) {
            onboarding.OnboardingCompleteHandler(this, 2).invoke(null)
        }

        // Any non-null status sends the user home, so navigateHome can be reached both from here
        // and from Next.
        viewModel.hospitalsStatusSource.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                viewModel.navigateHome()
            }
        }

        // Only true shows the message; false and null are ignored here, so hiding the loader is
        // not handled by this observer.
        viewModel.showLoadingSource.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                viewModel.showLoadingWithText(
                    loadingText = getString(R.string.onboarding_home_loading_text),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = SharedElementTransition(requireContext()).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = LayoutOnboardingCompleteBinding.inflate(layoutInflater, container, false)
        // The fragment's view is the binding's onboardingCompleteRoot.
        return dataBinding.onboardingCompleteRoot
    }
}
