package app.pager2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.ConversationInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.GetRecentConversationsUseCase

/**
 * Searches the recent conversations (direct, team and forum) by title. [conversations] holds the
 * matches for the screen; [results] carries the conversation picked from them, which the screen
 * opens.
 */
class ConversationSearchViewModel(
    private val getRecentConversationsUseCase: GetRecentConversationsUseCase,
) : ViewModel() {

    var query: String = ""

    /** Only conversations of this kind match; null lets every kind through. */
    var filter: Class<out ConversationInfo>? = null

    val conversations = MutableStateFlow<List<ConversationInfo>>(emptyList())

    val results = MutableLiveData<ConversationInfo>()

    private var searchJob: Job? = null

    fun search() {
        search(query, filter)
    }

    /** Follows the recent conversations and keeps the ones whose title holds the query (any case). */
    fun search(query: String, filter: Class<out ConversationInfo>?) {
        this.query = query
        this.filter = filter
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            getRecentConversationsUseCase.invoke().collect { recent ->
                conversations.value = recent.filter { conversation ->
                    (filter == null || filter.isInstance(conversation)) &&
                        conversation.title.contains(query, ignoreCase = true)
                }
            }
        }
    }

    fun open(conversation: ConversationInfo) {
        results.value = conversation
    }
}
