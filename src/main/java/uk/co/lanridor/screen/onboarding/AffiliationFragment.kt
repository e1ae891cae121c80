/*
 * Builds the affiliations screen from a data-binding layout whose ComposeView holds
 * AffiliationContent, built by onSetupComplete. onBindComplete routes Next and skip through
 * AffiliationFragmentLambda with 0 and 1 respectively. navigateToSpecialInterests moves on while
 * sharing the Next button with the destination.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import compose.ComposeViewStrategies
import app.chat.binding.AbstractAffiliationsBinding
import androidx.compose.runtime.currentComposer
import androidx.navigation.fragment.findNavController
import onboarding.AffiliationContent
import onboarding.AffiliationFragmentLambda
import onboarding.OnboardingFragment
import uk.co.lanridor.R
import app.support2.AppUtils
import views.setSafeClickListener

/**
 * Onboarding step 6. Next keeps the ticked affiliations in the form state; both Next and skip go on to
 * special interests.
 */
class AffiliationFragment : OnboardingFragment() {
    /**
     * This is assigned in onCreateView, before the base class's bind and setup callbacks use it.
     */
    lateinit var dataBinding: AbstractAffiliationsBinding

    /**
     * This fixed position identifies this screen as the sixth onboarding step.
     */
    override val stepIndex: Int
        get() = 6

    override val fieldType: String
        get() = "AFFILIATION"

    override val fieldName: String
        get() = "Affiliation Screen in Onboarding"

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        dataBinding = AbstractAffiliationsBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onBindComplete() {
        // Both buttons use the same lambda class, and only the integer argument tells them apart.
        dataBinding.next.setSafeClickListener { AffiliationFragmentLambda(this, 0).invoke(it) }
        dataBinding.skip.setSafeClickListener { AffiliationFragmentLambda(this, 1).invoke(it) }
    }

    override fun onSetupComplete() {
        dataBinding.composeView.apply {
            setViewCompositionStrategy(ComposeViewStrategies.disposeOnDetached)
            setContent {
                AffiliationContent(this@AffiliationFragment, 0).invoke(androidx.compose.runtime.t_2(currentComposer), 0)
            }
        }
    }

    fun navigateToSpecialInterests() {
        // Shared elements are matched by transition name, so the destination must give its button
        // the name "confirmButton".
        val extras = AppUtils.sharedElementsOf(Pair(dataBinding.next, "confirmButton"))
        findNavController().navigate(R.id.action_affiliation_to_special_interests, null, null, extras)
    }
}
