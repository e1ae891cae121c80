/*
 * Draws a search fragment's recent conversation matches in Compose: the class is the content
 * lambda handed to composition, which forwards the composer to RecentConversationResults, and that
 * function lists the view model's conversations and opens one on tap.
 */
package app.compose.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pager2.ConversationSearchViewModel

/**
 * Kind 0: SearchFragment3's content, the recent conversations that match the query; tapping one
 * opens it (the fragment's results observer starts its chat).
 */
class EditForumViewModel(val fragment: SearchFragment3, val kind: Int) : (Composer, Int) -> Unit {

    /**
     * Reads the fragment's lazy view model each time the content composes, not when this object is
     * built.
     */
    private val content: @Composable () -> Unit = { RecentConversationResults(fragment.viewModelLazy.value) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@Composable
internal fun RecentConversationResults(viewModel: ConversationSearchViewModel) {
    // collectAsState recomposes the column whenever the conversations state changes.
    val conversations by viewModel.conversations.collectAsState()
    LazyColumn {
        // Rows carry no key, so they are tracked by position.
        items(conversations) { conversation ->
            BasicText(
                conversation.title,
                Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.open(conversation) }
                    .padding(16.dp)
            )
        }
    }
}
