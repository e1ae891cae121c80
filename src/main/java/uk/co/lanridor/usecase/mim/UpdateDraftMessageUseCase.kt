/*
 * Passes a conversation's draft message, which may be null, straight to the repository's
 * updateDraftMessage.
 */
package uk.co.lanridor.usecase.mim

import uk.co.lanridor.data.source.mim.MimDataSource

class UpdateDraftMessageUseCase(
    private val mimRepository: MimDataSource
) {
    operator fun invoke(conversationId: String, message: String?) {
        mimRepository.updateDraftMessage(conversationId, message)
    }
}
