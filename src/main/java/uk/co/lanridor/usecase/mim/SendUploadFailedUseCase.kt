/*
 * Sends an upload-failed message through the repository. The override wraps the string content,
 * conversation id, team flag, recipient name and chat type into a ConversationSummary with the
 * plain-text mime type, while BaseSendMessageUseCase supplies the rest of the send flow.
 */
package uk.co.lanridor.usecase.mim

import app.mapper.ConversationSummary
import to.ChatType
import uk.co.lanridor.data.model.ui.MessageMimeType
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.zaldemex.model.MimMessageId
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import zp.t_2

class SendUploadFailedUseCase(keepSessionUseCase: KeepSessionUseCase, mimRepository: MimDataSource) :
    BaseSendMessageUseCase<String>(keepSessionUseCase, mimRepository) {

        /**
         * The content always goes as TEXT_PLAIN, whatever the string holds.
         */
        override fun sendMessage(content: String, conversationId: String, isTeamConversation: Boolean,
                                 recipientName: String, chatType: ChatType?): t_2<MimMessageId> =
                mimRepository.sendUploadFailedMessage(ConversationSummary(conversationId, isTeamConversation, recipientName,
                                MessageMimeType.TEXT_PLAIN.type, content, chatType))
    }
