/*
 * Updates the gallery fragment's views from observed values, one instance per observed stream,
 * with the kind given at construction fixing the expected type and how it is shown. Kind 0 shows
 * messages for multi-image events, 1 returns chosen image URIs to the calling activity, 2 drives
 * loading, error, success and survey states, 3 the network banner, 4 the selection-mode controls,
 * and any other kind the selected-count label. Every branch casts its input, so a value of the
 * wrong type throws ClassCastException.
 */
package app.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.network2.ChoiceOption
import app.network2.NetworkState2
import app.settings.ScopeProvider
import com.google.android.material.snackbar.Snackbar
import com.ixtalia.preferences.Preferences
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.GalleryState
import uk.co.lanridor.data.model.states.GalleryState.Error
import uk.co.lanridor.data.model.states.GalleryState.Event
import uk.co.lanridor.data.model.states.GalleryState.HideLoading
import uk.co.lanridor.data.model.states.GalleryState.MultiEvent
import uk.co.lanridor.data.model.states.GalleryState.ShowLoading
import uk.co.lanridor.data.model.states.GalleryState.ShowSurvey
import uk.co.lanridor.data.source.nps.WootricViewer
import uk.co.lanridor.screen.gallery.GalleryFragment

// kind selects which of the fragment's observed values this instance handles
class GalleryStateObserver(private val fragment: GalleryFragment, private val kind: Int) :
    Function1<Any, Unit> {
    override operator fun invoke(state: Any) {
        when(kind) {
            0 -> {
                val event = state as MultiEvent
                // An Error shows its own message text in a snackbar; Export and Deletion show
                // fixed strings, and any other event is ignored.
                if (event is MultiEvent.Error) {
                    Snackbar.make(fragment.dataBinding.root, event.message, Snackbar.LENGTH_SHORT).show()
                } else if (event == MultiEvent.Export) {
                    fragment.showMessage(R.string.export_success_message)

                } else if(event == MultiEvent.Deletion) {
                    fragment.showMessage(R.string.images_deleted_message)
                }
            }
            1 -> {
                fragment.run {
                    val result = state as List<Uri>
                    // Passes the URIs back as an ArrayList extra under selectedImagesExtra, then
                    // finishes with RESULT_OK so the caller receives them.
                    val intent = Intent().apply {
                        putParcelableArrayListExtra(
                            "selectedImagesExtra",
                            ArrayList(result))
                    }
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
            2 -> {
                // Success and the loading states hide the no-network label and only Error shows
                // it; Success leaves the progress bar alone, and a state matching no branch
                // changes nothing.
                if (state is GalleryState.Success) {
                    when (state.eventType) {
                        is Event.Deletion -> {
                            fragment.run {
                                dataBinding.topNoNetworkLabel.visibility = View.GONE
                                showMessage(R.string.successful_photo_deletion)
                            }
                        }
                        is Event.UpdateThumbnail -> {
                            fragment.run {
                                dataBinding.topNoNetworkLabel.visibility = View.GONE
                                // The event's index is used as the adapter position, so only that
                                // row rebinds.
                                galleryAdapter.notifyItemChanged(
                                    state.eventType.index
                                )
                            }
                        }
                    }
                } else if (state is Error) {
                    fragment.run {
                        dataBinding.progressBar.visibility = View.GONE
                        dataBinding.topNoNetworkLabel.visibility = View.VISIBLE
                    }
                } else if (state is ShowLoading) {
                    fragment.run {
                        dataBinding.progressBar.visibility = View.VISIBLE
                        dataBinding.topNoNetworkLabel.visibility = View.GONE
                    }
                } else if (state is HideLoading) {
                    fragment.run {
                        dataBinding.progressBar.visibility = View.GONE
                        dataBinding.topNoNetworkLabel.visibility = View.GONE
                    }
                } else if (state is ShowSurvey) {
                    fragment.run {
                        // Builds the survey from the activity and the ScopeProvider held by
                        // sharedDelegate, whose value must be one or the cast throws, and passes
                        // the user's stored email along.
                        WootricViewer(
                            requireActivity(),
                            sharedDelegate.value as ScopeProvider
                        ).showSurvey(
                            Preferences.INSTANCE.userEmail,
                            "10.3.1",
                            "Image imported from Camera Roll"
                        )
                    }
                }
            }
            3 -> {
                fragment.run {
                    // Only ChoiceOption.first counts as connected; every other network state shows
                    // the banner.
                    if(state as NetworkState2 == ChoiceOption.first) {
                        dataBinding.topNoNetworkLabel.visibility = View.GONE
                    } else {
                        dataBinding.topNoNetworkLabel.visibility = View.VISIBLE
                    }
                }
            }
            4 -> {
                fragment.run {
                    val heardIt = state as Boolean
                    // True means selection mode is on, so the toggle shows the cancel string and
                    // the actions menu appears; false shows the select string and removes the menu
                    // from layout.
                    dataBinding.selectedCount.text =
                        when(heardIt) {
                            true -> getString(R.string.cancel)
                            false -> getString(R.string.select)
                        }
                    dataBinding.actionsMenu.visibility =
                        if(heardIt) View.VISIBLE
                        else View.GONE
                }
            }
            else -> {
                fragment.run {
                    val selectedCount = state as Int
                    // Picks the plural form for the count and formats the count into it, e.g. in
                    // English 1 uses the singular form and 3 the plural, each showing the number.
                    dataBinding.networkLabel.text =
                        requireContext().resources.getQuantityString(R.plurals.selected_images_label,
                            selectedCount,
                            selectedCount)
                }
            }
        }
    }
}
