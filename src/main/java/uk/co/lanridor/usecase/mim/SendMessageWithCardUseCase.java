/*
 * Sends a patient card as a JSON chat message. sendMessage wraps the card, serializes the wrapper
 * through ChatGson, and sends the result in a ConversationSummary typed JSON_CARD along with the
 * conversation id, advice flag, receiver and chat type. It returns the message-id stream from the
 * inherited mimRepository.
 */
package uk.co.lanridor.usecase.mim;

import chat.ChatType;

import chatutils.ChatGson;

import app.mapper.ConversationSummary;

import uk.co.lanridor.data.model.ui.ChatPatientCard;
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper;
import uk.co.lanridor.data.model.ui.MessageMimeType;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimMessageId;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class SendMessageWithCardUseCase extends BaseSendMessageUseCase<ChatPatientCard> {
    public SendMessageWithCardUseCase(KeepSessionUseCase keepSessionGuard, MimDataSource mimRepository) {
        super(keepSessionGuard, mimRepository);
    }

    @Override
    public t_2<MimMessageId> sendMessage(ChatPatientCard card, String conversationId,
                                         boolean advice, String receiver, ChatType chatType) {
        // The wrapper, built from the value 1 and the card, is what gets serialized, so the body
        // holds the wrapper's JSON rather than the bare card's.
        ChatPatientCardWrapper wrapper = new ChatPatientCardWrapper(1, card);
        // ChatGson.create() is called on every send, so each message is serialized with a newly
        // created instance.
        return mimRepository.sendMessage(new ConversationSummary(
                conversationId,
                advice,
                receiver,
                MessageMimeType.JSON_CARD.type,
                ChatGson.create().toJson(wrapper),
                chatType
        ));
    }
}
