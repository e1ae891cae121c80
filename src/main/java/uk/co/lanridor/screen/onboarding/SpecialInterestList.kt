/*
 * Shows a scrollable checklist of special interests taken from the view model's
 * selectedSpecialitiesAction LiveData. A DisposableEffect registers an observer that copies each
 * emitted list into local Compose state, keeping only InterestModel entries, and removes that
 * observer when the list leaves composition. Taps never change the local state directly: they call
 * selectInterest, and the ticks change only when the view model emits a new list.
 */
package uk.co.lanridor.screen.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import onboarding.OnboardingViewModel
import uk.co.lanridor.data.model.ui.InterestModel
import uk.co.lanridor.data.model.ui.MultiSelectModel

/** The special interests the user can tick; a tap toggles the interest in the view model. */
@Composable
fun SpecialInterestList(viewModel: OnboardingViewModel) {
    // Starts empty, so no rows show until the LiveData emits.
    var interests by remember { mutableStateOf(emptyList<InterestModel>()) }
    // Keyed on viewModel: a different view model disposes the old observer and registers a new
    // one.
    DisposableEffect(viewModel) {
        // Entries of other MultiSelectModel types are dropped.
        val observer = Observer<List<MultiSelectModel>> { list ->
            interests = list.filterIsInstance<InterestModel>()
        }
        // observeForever is bound to no lifecycle, so the onDispose removal is the only thing that
        // stops the observer when the list leaves the screen.
        viewModel.selectedSpecialitiesAction.observeForever(observer)
        onDispose { viewModel.selectedSpecialitiesAction.removeObserver(observer) }
    }
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Rows are keyed by id, so ids in one list must be unique; LazyColumn rejects duplicate
        // keys.
        items(interests, key = { it.id }) { interest ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.selectInterest(interest) }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tick comes only from the model; the new value given to onCheckedChange is
                // ignored, and both the row and the checkbox make the same call.
                Checkbox(checked = interest.isSelected, onCheckedChange = { viewModel.selectInterest(interest) })
                Text(text = interest.name)
            }
        }
    }
}
