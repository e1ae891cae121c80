/*
 * Sends a photo chat entry: sendMessage builds a ConversationSummary with the conversation id,
 * advice flag, receiver, the IMAGE_JPEG mime type, a null body and the chat type. It returns the
 * message-id stream from the inherited mimRepository.
 */
package uk.co.lanridor.usecase.mim;

import chat.ChatType;

import app.mapper.ConversationSummary;

import uk.co.lanridor.data.model.ui.MessageMimeType;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimMessageId;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class SendMessageWithPhotoUseCase extends BaseSendMessageUseCase<String> {

    private static final String TAG = "SendMessageWithPhotoUse";

    public SendMessageWithPhotoUseCase(KeepSessionUseCase keepSessionGuard, MimDataSource mimRepository) {
        super(keepSessionGuard, mimRepository);
    }

    @Override
    public t_2<MimMessageId> sendMessage(String url, String conversationId,
                                         boolean advice, String receiver, ChatType chatType) {
        // Uses the same argument order as the text and card senders; only the mime type and the
        // body differ.
        return mimRepository.sendMessage(new ConversationSummary(
                conversationId,
                advice,
                receiver,
                MessageMimeType.IMAGE_JPEG.type,
                null,
                chatType
        ));
    }
}
