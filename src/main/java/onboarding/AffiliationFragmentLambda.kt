/*
 * Runs one of three AffiliationFragment callbacks, chosen by the kind given at construction. Kinds
 * 0 and 1 take the clicked View and both end in navigateToSpecialInterests. Kind 0 first saves the
 * selected affiliations into formState. Any other kind takes a Boolean that sets whether the next
 * button is enabled.
 */
package onboarding

import android.view.View
import app.model2.AffiliationDM
import uk.co.lanridor.screen.onboarding.AffiliationFragment

/** Callbacks of AffiliationFragment, chosen by kind: saving the affiliations, skipping, and enabling the button. */
class AffiliationFragmentLambda(
    private val fragment: AffiliationFragment,
    private val kind: Int,
) : or.k {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (value as View)
                // If selectActionLiveEvent has no value, formState keeps its earlier affiliations, but
                // navigation still happens.
                fragment.viewModel.selectActionLiveEvent.value?.let {
                    // Each selected item is copied field by field into a new AffiliationDM. The
                    // resulting list replaces formState.affiliations as a whole instead of adding
                    // to it.
                    fragment.viewModel.formState.affiliations = it.map { interest ->
                        AffiliationDM(
                            interest.id,
                            interest.name,
                            interest.addressLine1,
                            interest.addressLine2,
                            interest.addressLine3,
                            interest.town,
                            interest.county,
                            interest.postcode,
                        )
                    }
                }
                fragment.navigateToSpecialInterests()
            }
            // Kind 1 leaves formState untouched, so affiliations saved on an earlier pass stay as
            // they were.
            1 -> {
                (value as View)
                fragment.navigateToSpecialInterests()
            }
            else -> {
                // Every kind other than 0 and 1 lands here, and a value that is not a Boolean
                // throws ClassCastException.
                fragment.dataBinding.next.isEnabled = value as Boolean
            }
        }
    }
}
