/*
 * Onboarding step 5, where the organisation is chosen. The pick is made in the activity's
 * bottom-sheet list, which writes the hospital into the view model only while this screen is the
 * current destination. Next is handed to DispatchFunction(22, this). Any non-null value from
 * hospitalsSource resets the flow.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.chat.binding.DetailsBinding as LayoutOrganisationBinding
import extensions.setOnClickListenerWithScaleAnimation
import onboarding.OnboardingFragment
import transition.SharedElementTransition
import uk.co.lanridor.R

class OrganisationFragment : OnboardingFragment() {

    val screenOrder: Int = 5
    val screenKey: String = "ORGANISATION"
    val screenTitle: String = "Organisation Screen in Onboarding"
    lateinit var dataBinding: LayoutOrganisationBinding

    override val fieldName: String get() = screenTitle
    override val fieldType: String get() = screenKey
    override val stepIndex: Int get() = screenOrder

    override fun onBindComplete() {
        // Next goes on to the affiliation step.
        dataBinding.next.setOnClickListenerWithScaleAnimation { app.conversation2.DispatchFunction(22, this).invoke(it) }
    }

    override fun onSetupComplete() {
        viewModel.hospitalsSource.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // Only whether a value arrived matters, not its contents; null emissions are
                // ignored.
                viewModel.resetFlow()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition is set before the view exists, so the shared-element animation
        // applies when this step appears.
        sharedElementEnterTransition = SharedElementTransition(requireContext()).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = LayoutOrganisationBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

}
