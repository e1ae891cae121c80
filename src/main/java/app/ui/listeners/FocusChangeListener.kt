/*
 * Routes a view's focus changes to one of several screens chosen by the action code, casting the
 * untyped owner to the type that code expects. Code 0 opens a date picker when a patient-info
 * field gains focus. Code 1 reapplies a selection controller's current value, and code 2 mirrors
 * focus into a patient-load observer and hides it on blur. Any other code treats focus on the
 * chats search bar as a request to open search and possibly the search tutorial. The owner must
 * match its action code, or the cast throws ClassCastException.
 */
package app.ui.listeners

import android.view.View
import app.chats.ChatsListFragment
import app.util4.AppHelpers
import app.whatsnew.WhatsNewPage
import com.ixtalia.preferences.Preferences
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.whatsnew.view.WhatsNewActivity
import helpers.PinHasher
import textfield.PatientLoadObserver
import textfield.SelectionController
import app.options.TutorialScreen
import uk.co.lanridor.screen.patientprofile.PatientInfoFragment

/**
 * owner is typed Any so one class can serve unrelated screens; the pairing of action and owner
 * type is checked only at runtime by the casts.
 */
class FocusChangeListener(
    private val action: Int,
    private val owner: Any,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, focused: Boolean) {

        when (action) {
            0 -> {
                // After this statement Kotlin smart-casts owner, so the calls below compile
                // against PatientInfoFragment; a mismatched owner fails here.
                owner as PatientInfoFragment

                when (focused) {
                    true -> owner.showDatePicker()
                    else -> {}
                }
            }

            1 -> {
                owner as SelectionController

                // Runs on both gain and loss of focus, pushing the controller's own value back
                // through applyValue.
                owner.applyValue(owner.value)
            }

            2 -> {
                owner as PatientLoadObserver

                // The focus flag is written before refresh() is called; on blur the observer is
                // then deactivated and hidden after that refresh.
                owner.isFocused = focused

                owner.refresh()

                if (!focused) {
                    owner.setActive(false)
                    owner.isVisible = false
                }
            }

            else -> {
                owner as ChatsListFragment

                ChatsListFragment.TAG

                when (focused) {
                    true -> {
                        owner.viewModel.analytics.trackEvent(
                            "chats_search_bar",
                            "Search Bar in Chats"
                        )

                        val isPatientsLoaded = owner.viewModel.patientsLoaded.value

                        val isSearchAvailable = owner.viewModel.searchAvailable.value

                        SearchActivity.DEFAULT_INDEX

                        // The first flag is true and the next four false; the last two arguments
                        // forward the current patients-loaded and search-available values, which
                        // may be null if not yet emitted.
                        AppHelpers.startSearchActivity(
                            owner.requireActivity(),
                            true,
                            false,
                            false,
                            false,
                            false,
                            isPatientsLoaded,
                            isSearchAvailable
                        )

                        // Focus-loss callbacks reaching this listener fall into the empty branch
                        // below, so clearing focus here starts no second search.
                        owner.viewBinding.toolbarHolder.mainToolbar.clearFocus()

                        // For example, outside onboarding with showTutorial true the condition is
                        // false and no page opens, while with showTutorial false and SEARCH unseen
                        // the page opens once.
                        val userSettings = owner.userSettings

                        // Show the search tutorial once, during onboarding or when tutorials are off
                        when {
                            (Preferences.isOnboarding() || !userSettings.showTutorial) &&
                                    !Preferences.isTutorialSeen(TutorialScreen.SEARCH) -> {
                                // The flag is set before the page is started, so every later focus
                                // gain fails the check and skips this branch.
                                Preferences.setTutorialSeen(TutorialScreen.SEARCH)

                                WhatsNewActivity.DEFAULT_VALUE

                                val intent =
                                    PinHasher.createIntent(owner.requireContext(), WhatsNewPage.SEARCH)

                                owner.startActivity(intent)
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
