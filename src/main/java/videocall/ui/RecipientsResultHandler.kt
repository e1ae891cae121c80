/*
 * Forwards callbacks to the fragment's view model: a text submission turns the current search
 * value into a new search request, and a recipients result adds its users and teams.
 */
package videocall.ui

import app.ui.listeners2.TextCallback
import f.ResultCallback
import uk.co.lanridor.screen.videocall.SelectRecipientsContract.SelectedRecipients

class RecipientsResultHandler(val fragment:VideoCallFragment) : ResultCallback, TextCallback {
    // The submitted text is ignored; the current search value is re-requested instead.
    override fun onTextSubmitted(s: String?) {
        with(fragment.viewModel) {
            search.value?.let {
                searchRequest.value = it
            }
        }
    }

    override fun onRecipientsSelected(recipients: Any?) {
        // A null result is skipped, while a non-null value of any other type throws
        // ClassCastException.
        val selected = recipients as SelectedRecipients?
        selected ?.let {
            with(fragment.viewModel) {
                addSelectedRecipients(it.users, it.teams)
            }
        }
    }
}
