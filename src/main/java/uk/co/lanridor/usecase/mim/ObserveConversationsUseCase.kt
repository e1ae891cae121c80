/*
 * Maps each conversation list that the repository's stream emits to UI models with
 * LoadConversationsUseCase's mapping.
 */
package uk.co.lanridor.usecase.mim

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.lanridor.data.model.ui.chat.inbox.BaseConversationModel
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/**
 * Streams the conversation list, each conversation mapped the way LoadConversationsUseCase maps it.
 */
class ObserveConversationsUseCase(
    private val keepSessionUseCase: KeepSessionUseCase,
    private val mimRepository: MimDataSource
) {
    /**
     * Each emitted list is mapped as a whole and in order; an empty list maps to an empty list.
     */
    fun run(): Flow<List<BaseConversationModel>> =
        mimRepository.observeConversations().map { conversations ->
            conversations.map(LoadConversationsUseCase::toConversationModel)
        }
}
