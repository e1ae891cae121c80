/*
 * Forwards text edits from a field to the screen passed as owner, with the integer action choosing
 * both the owner type and the reaction on each onTextChanged call. Edits are stored on onboarding
 * fragments or passed to view models or a presenter. Some codes also toggle a hint, the next
 * button or a bottom sheet's state. Any code not listed treats the owner as a phone number
 * fragment. Only onTextChanged is overridden, the other watcher callbacks being left to
 * EmptyTextWatcher, and an owner of the wrong type makes the cast throw.
 */
package app.ui.listeners

import com.ixtalia.api.common.model.task.TaskModel
import app.chat.ui.EmptyTextWatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uk.co.lanridor.R
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity
import uk.co.lanridor.screen.carddetails.recyclerview.CardDetailsTaskViewHolder
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.onboarding.FirstNameFragment
import uk.co.lanridor.screen.onboarding.GmcNumberFragment
import uk.co.lanridor.screen.onboarding.LastNameFragment
import uk.co.lanridor.screen.onboarding.OnboardingActivity
import uk.co.lanridor.screen.onboarding.PhoneNumberFragment
import uk.co.lanridor.screen.patientprofile.PatientOverviewFragment

class TextChangeListener(
    private val action: Int,
    private val owner: Any,
) : EmptyTextWatcher() {


    /**
     * start, before and count are ignored; every branch works from the whole current text s.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        when (action) {

            3 -> {
                owner as AuthorizationCodeActivity

                val error = owner.dataBinding.input.error

                // A non-null, non-empty error is cleared on the first edit after it was shown,
                // before the view model receives the new text.
                if (error != null && error.isNotEmpty()) {
                    owner.dataBinding.input.error = null
                }

                owner.viewModel.enterTextChanged(s.toString())
            }

            4 -> {
                owner as FirstNameFragment

                val text = s.toString()

                owner.firstName = text

                // next is enabled only for non-blank text: "Ann" enables it, while "  " disables
                // it and also drops the field's focus.
                owner.dataBinding.next.isEnabled = !s.isBlank()

                if (s.isBlank()) {
                    owner.dataBinding.enterFirstNameEditText.clearFocus()
                }
            }

            6 -> {
                owner as LastNameFragment

                // The name is stored even when blank, so the fragment always holds the latest
                // text.
                owner.lastName = s.toString()

                owner.dataBinding.next.isEnabled = s.isNotBlank()

                if (s.isBlank()) {
                    owner.dataBinding.enterLastNameEditText.clearFocus()
                }
            }

            5 -> {
                owner as GmcNumberFragment

                owner.gmcNumber = s.toString()

                // Unlike the name steps, the button is enabled on every edit, blank input
                // included.
                owner.dataBinding.next.isEnabled = true

                if (s.isBlank()) {
                    owner.dataBinding.enterGmcNumberEditText.clearFocus()
                }
            }

            2 -> {
                owner as EditTeamActivity

                // Empty text restores the example hint from resources; any character replaces it
                // with an empty hint.
                if (s.isEmpty()) {
                    owner.dataBinding.topicEditText.setHint(R.string.edit_team_example_tips_hint)
                }
                else {
                    owner.dataBinding.topicEditText.hint = ""
                }
            }

            1 -> {
                owner as CardDetailsTaskViewHolder

                if (owner.suppressTextWatcher) {
                    // model is cast to TaskModel, so this branch needs a holder bound to a task.
                    owner.editListener.taskTextChanged(owner.model as TaskModel, s.toString())
                }
            }

            7 -> {
                owner as OnboardingActivity

                if (s.isEmpty()) {
                    // Empty text collapses the sheet and any text half-expands it; on every edit
                    // the text and the current selectedPosition then go to the view model.
                    owner.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                else {
                    owner.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }

                owner.viewModel.searchTextChanged(s.toString(), owner.selectedPosition)
            }

            0 -> {
                owner as PatientOverviewFragment

                // Every edit goes straight to the presenter, with nothing stored on the fragment.
                owner.presenter.overviewTextChanged(s.toString())
            }

            else -> {
                owner as PhoneNumberFragment

                val phone = s.toString()

                owner.phoneNumber = phone

                // An empty field also keeps the button enabled
                val canOpenCodePicker = owner.viewModel.canOpenCodePicker(owner.phoneNumber) ||
                        owner.phoneNumber.isBlank()

                // For non-blank input the button follows canOpenCodePicker alone: if it returns
                // false for "07", the button is disabled.
                owner.dataBinding.next.isEnabled = canOpenCodePicker

                // Blank input, which keeps the button enabled, also removes focus from the phone
                // field.
                if (s.isBlank()) {
                    owner.dataBinding.enterPhoneNumberEditText.clearFocus()
                }
            }
        }
    }
}
