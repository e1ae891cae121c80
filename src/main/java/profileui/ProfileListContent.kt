/*
 * Fills a ComposeView with a column of profile names: both entry points turn their models into
 * name strings and share NameList, which shows either the hint or the names, then a clickable
 * toggle when canExpand is set.
 */
package profileui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.model.ui.InterestModel

/**
 * Shows the profile's affiliations: their names, or the hint when there are none, and the
 * see-more/see-less toggle when the list is longer than its collapsed size.
 */
fun ComposeView.setAffiliationsContent(
    affiliations: ImmutableList<AffiliationModel>,
    hintRes: Int,
    isEmpty: Boolean,
    toggleRes: Int,
    canExpand: Boolean,
    onToggle: () -> Unit
) = setContent {
    // Every affiliation passed in becomes a row, so the caller decides how many are shown.
    NameList(affiliations.map { it.name }, hintRes, isEmpty, toggleRes, canExpand, onToggle)
}

/** Shows the profile's interests the same way as its affiliations. */
fun ComposeView.setInterestsContent(
    interests: ImmutableList<InterestModel>,
    hintRes: Int,
    isEmpty: Boolean,
    toggleRes: Int,
    canExpand: Boolean,
    onToggle: () -> Unit
) = setContent {
    NameList(interests.map { it.name }, hintRes, isEmpty, toggleRes, canExpand, onToggle)
}

@androidx.compose.runtime.Composable
private fun NameList(names: List<String>, hintRes: Int, isEmpty: Boolean, toggleRes: Int, canExpand: Boolean, onToggle: () -> Unit) {
    Column {
        // The hint is chosen from the caller's isEmpty flag, not from names, so with isEmpty false
        // and an empty list nothing shows above the toggle.
        if (isEmpty) {
            Text(stringResource(hintRes), style = MaterialTheme.typography.body1)
        } else {
            // Each name gets 2 dp of padding above and below.
            names.forEach { Text(it, style = MaterialTheme.typography.body1, modifier = Modifier.padding(vertical = 2.dp)) }
        }
        // The toggle is shown whether or not the list is empty; its text comes from toggleRes, so
        // see more and see less are the same row with a different resource, and a tap calls
        // onToggle.
        if (canExpand) {
            Text(
                stringResource(toggleRes),
                color = MaterialTheme.colors.primary,
                modifier = Modifier.clickable(onClick = onToggle).padding(vertical = 8.dp)
            )
        }
    }
}
