/*
 * Onboarding step 4, the new-speciality screen. Its subtitle turns one phrase into a coloured link
 * that pops back to the previous screen, and Next is handed to a separate function object. While
 * the screen is shown, any non-null value from the view model's affiliations source resets the
 * flow.
 */
package uk.co.lanridor.screen.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import binding.NewSpecialityBinding as LayoutNewSpecialityBinding
import extensions.setOnClickListenerWithScaleAnimation
import onboarding.OnboardingFragment
import app.compose.text.ClickableSpanWrapper
import transition.SharedElementTransition
import uk.co.lanridor.R

class NewSpecialityFragment : OnboardingFragment() {

    val screenOrder: Int = 4
    val screenKey: String = "NEW_SPECIALITY"
    val screenTitle: String = "New Speciality Screen in Onboarding"
    lateinit var dataBinding: LayoutNewSpecialityBinding

    override val fieldName: String get() = screenTitle
    override val fieldType: String get() = screenKey
    override val stepIndex: Int get() = screenOrder

    override fun onBindComplete() {
        // Next keeps the picked speciality and goes on to the organisation step.
        dataBinding.next.setOnClickListenerWithScaleAnimation { onboarding.NewSpecialityFragmentLambda(this, 1).invoke(it) }
    }

    override fun onSetupComplete() {
        viewModel.affiliationsSource.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // Only whether a value arrived matters here, not what it holds; a null emission is
                // ignored.
                viewModel.resetFlow()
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
        dataBinding = LayoutNewSpecialityBinding.inflate(layoutInflater, container, false)
        // The fragment's view is the binding's contentLayout rather than its root.
        return dataBinding.contentLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickableText = getString(R.string.new_speciality_subtitle_clickable_label)
        val subtitle = SpannableString(dataBinding.subtitleText.text)
        // indexOf finds the first occurrence of the label. If the subtitle does not contain it,
        // the method returns here, leaving the subtitle plain and unclickable.
        val start = subtitle.indexOf(clickableText)
        if (start < 0) {
            return
        }
        if (start != -1) {
            // Both spans cover the label's exact range. For example, a label at index 12 with
            // length 6 spans indices 12 to 18, end exclusive, with flags 0.
            subtitle.setSpan(
                ClickableSpanWrapper {
                    findNavController().popBackStack()
                },
                start,
                start + clickableText.length,
                0
            )
        }
        val color = requireContext().getColor(R.color.ixtalia_teal_A700)
        if (start != -1) {
            subtitle.setSpan(ForegroundColorSpan(color), start, start + clickableText.length, 0)
        }
        // The spans are applied to a copy of the subtitle text, so it must be assigned back for
        // them to appear.
        dataBinding.subtitleText.text = subtitle
        // LinkMovementMethod is what passes taps on to the ClickableSpan; without it the link
        // would be coloured but inert.
        dataBinding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
    }

}
