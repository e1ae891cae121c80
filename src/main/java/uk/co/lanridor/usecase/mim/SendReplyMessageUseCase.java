/*
 * Sends a reply that quotes an earlier message. It wraps the new text and the quoted
 * ChatReplyMessage in a ChatReplyMessageWrapper and serialises that wrapper to JSON with the Gson
 * from MessageUtils. The JSON is sent through the inherited mimRepository inside a
 * ConversationSummary labelled JSON_REPLY.
 */
package uk.co.lanridor.usecase.mim;

import app.chat.gson.MessageUtils;

import app.mapper.ConversationSummary;

import uk.co.lanridor.data.model.ui.ChatReplyMessage;
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper;
import uk.co.lanridor.data.model.ui.MessageMimeType;
import uk.co.lanridor.data.model.usecase.mim.SendReplyMessageParams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimMessageId;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

import chat.ChatType;

public class SendReplyMessageUseCase extends BaseSendMessageUseCase<SendReplyMessageParams> {
    public SendReplyMessageUseCase(KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
        super(keepSessionUseCase, mimRepository);
    }

    @Override
    public t_2<MimMessageId> sendMessage(SendReplyMessageParams params, String recipientUri, boolean isTeamConversation, String recipientDisplayName, ChatType chatType) {
        ChatReplyMessage chatReplyMessage = params.getChatReplyMessage();
        // The literal 1 is the wrapper's first constructor argument and is the same for every
        // reply.
        ChatReplyMessageWrapper message = new ChatReplyMessageWrapper(1, params.getMessage(), chatReplyMessage);
        // The body is JSON rather than plain text, so the JSON_REPLY label and the wrapper's shape
        // must change together. The data source's result is returned unchanged.
        return mimRepository.sendMessage(new ConversationSummary(recipientUri, isTeamConversation, recipientDisplayName, MessageMimeType.JSON_REPLY.type, MessageUtils.createGson().toJson(message), chatType));
    }
}
