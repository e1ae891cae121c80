/*
 * Runs one of two NewSpecialityFragment callbacks, chosen by kind. Kind 0 receives a
 * SpecialityModel, shows its spannable as the title and enables next. Any other kind receives the
 * clicked View, copies the view model's specialitiesStatus into formState and navigates to the
 * organisation destination with next as a shared element.
 */
package onboarding

import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.model2.SpecialityDM
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.screen.onboarding.NewSpecialityFragment

/**
 * Callbacks of NewSpecialityFragment, chosen by kind: showing the chosen speciality, or saving it and
 * moving on to the organisation step.
 */
class NewSpecialityFragmentLambda(
    private val fragment: NewSpecialityFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (value as SpecialityModel).let { speciality ->
                    fragment.dataBinding.titleText.setText(speciality.specialitySpannable)
                    // Next is enabled only once a speciality arrives here; nothing in this class
                    // disables it again.
                    fragment.dataBinding.next.isEnabled = true
                }
            }

            else -> {
                value as View
                fragment.viewModel.let { onboardingViewModel ->
                    onboardingViewModel.specialitiesStatus.value?.let {
                        // If specialitiesStatus holds no value, formState keeps its earlier
                        // speciality, and navigation still happens below.
                        onboardingViewModel.formState.speciality = SpecialityDM(it.id, it.group, it.speciality)
                    }
                    // Pairs the next button with the transition name confirmButton, so the
                    // destination can animate a view carrying that same name.
                    val sharedElements = FragmentNavigatorExtras(
                        Pair(
                            fragment.dataBinding.next, "confirmButton",
                        ),
                    )
                    // Arguments and navigation options are both null, so only the shared-element
                    // extras affect this navigation.
                    fragment.findNavController().navigate(
                        R.id.action_speciality_to_organisation,
                        null,
                        null,
                        sharedElements
                    )
                }
            }
        }
    }
}
