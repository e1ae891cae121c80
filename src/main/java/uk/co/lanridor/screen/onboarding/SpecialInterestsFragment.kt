package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.chat.binding.ItemBindingImpl as LayoutSpecialInterestsBinding
import androidx.compose.ui.platform.ViewCompositionStrategy
import onboarding.OnboardingFragment
import onboarding.SpecialInterestsFragmentLambda
import app.support2.AppUtils.Companion.sharedElementsOf
import views.setClickAction
import uk.co.lanridor.R

class SpecialInterestsFragment : OnboardingFragment() {
    lateinit var dataBinding: LayoutSpecialInterestsBinding
    override val fieldName = "Special Interests Screen in Onboarding"
    override val fieldType = "SPECIAL_INTERESTS"
    override val stepIndex: Int = 7

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = LayoutSpecialInterestsBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onBindComplete() {
        // Next keeps the ticked interests; the role then leads on to the GMC number (doctors) or the phone number.
        dataBinding.next.setClickAction { SpecialInterestsFragmentLambda(this, 2).invoke(it) }
        // Skip jumps to the final screen and bypasses lifestyle interests.
        dataBinding.skip.setClickAction { navigateTo(R.id.action_special_interests_to_final) }
    }

    override fun onSetupComplete() {
        dataBinding.chipsView.apply {
            // The strategy is set before setContent so it governs the composition created there.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SpecialInterestList(viewModel)
            }
        }

        // The events are one-shot: what an earlier visit of this step left is not acted on again.
        viewModel.navigateToNextEvent.value = null
        viewModel.navigateBackEvent.value = null
        viewModel.navigateToNextEvent.observe(viewLifecycleOwner) { it?.let(SpecialInterestsFragmentLambda(this, 0)) }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) { it?.let(SpecialInterestsFragmentLambda(this, 1)) }

        // Each emission of interests is passed straight to selectInterests.
        viewModel.interests.observe(viewLifecycleOwner) { viewModel.selectInterests(it) }

        // True shows a toast and stays here. False navigates to the same destination as Next.
        // A value held from an earlier visit of this step is not acted on again.
        var skipHeldValue = viewModel.interestsError.value != null
        viewModel.interestsError.observe(viewLifecycleOwner) {
            if (skipHeldValue) {
                skipHeldValue = false
                return@observe
            }
            if (it) Toast.makeText(requireContext(), R.string.error_unexpected, Toast.LENGTH_SHORT).show()
            else navigateTo(R.id.action_special_interests_to_lifestyle_interests)
        }
    }

    /**
     * Next is shared as "confirmButton" for the destination's transition on both routes.
     */
    fun navigateTo(destinationId: Int) = findNavController().navigate(
        resId = destinationId, args = null, navOptions = null,
        navigatorExtras = sharedElementsOf(dataBinding.next to "confirmButton")
    )
}
