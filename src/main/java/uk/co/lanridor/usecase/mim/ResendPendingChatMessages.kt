package uk.co.lanridor.usecase.mim

import uk.co.lanridor.data.source.mim.MimDataSource
import zp.b_2

/**
 * Sends again the messages of one conversation that were left pending.
 */
class ResendPendingChatMessages(
    private val mimRepository: MimDataSource
) {
    operator fun invoke(conversationId: String): b_2 = mimRepository.resendPendingChatMessages(conversationId)
}
