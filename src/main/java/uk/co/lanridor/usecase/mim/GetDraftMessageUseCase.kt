package uk.co.lanridor.usecase.mim

import uk.co.lanridor.data.source.mim.MimDataSource
import zp.t_2

/**
 * Reads the unsent draft saved for a conversation.
 */
class GetDraftMessageUseCase(
    private val mimRepository: MimDataSource
) {
    operator fun invoke(conversationId: String): t_2<String> = mimRepository.getDraftMessage(conversationId)
}
