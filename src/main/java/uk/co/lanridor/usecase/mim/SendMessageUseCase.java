/*
 * Sends a plain-text chat message: sendMessage packs the conversation id, advice flag, receiver,
 * the TEXT_PLAIN mime type, the text and the chat type into a ConversationSummary. It hands this
 * to the inherited mimRepository and returns its message-id stream unchanged.
 */
package uk.co.lanridor.usecase.mim;

import chat.ChatType;

import app.mapper.ConversationSummary;

import uk.co.lanridor.data.model.ui.MessageMimeType;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimMessageId;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class SendMessageUseCase extends BaseSendMessageUseCase<String> {
    public SendMessageUseCase(KeepSessionUseCase keepSessionGuard, MimDataSource mimRepository) {
        super(keepSessionGuard, mimRepository);
    }

    @Override
    public t_2<MimMessageId> sendMessage(String message, String conversationId,
                                         boolean advice, String receiver, ChatType chatType) {
        // The text goes in unchanged as the body; several arguments are Strings, so keep this
        // order in step with the ConversationSummary constructor, because a swap would still
        // compile.
        return mimRepository.sendMessage(new ConversationSummary(
                conversationId,
                advice,
                receiver,
                MessageMimeType.TEXT_PLAIN.type,
                message,
                chatType
        ));
    }
}
