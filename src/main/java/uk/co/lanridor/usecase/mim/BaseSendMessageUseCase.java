package uk.co.lanridor.usecase.mim;

import chat.ChatType;

import uk.co.lanridor.data.model.usecase.mim.SendMessageParams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimMessageId;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

/**
 * Base UseCase of sending messages to mim.
 *
 * @param <T> type of the message content
 */
public abstract class BaseSendMessageUseCase<T> extends BaseSessionSingleUseCase<SendMessageParams<T>, MimMessageId> {

    /**
     * Protected so subclasses can reach the data source from their sendMessage implementation.
     */
    protected final MimDataSource mimRepository;

    public BaseSendMessageUseCase(KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
        super(keepSessionUseCase);
        this.mimRepository = mimRepository;
    }

    /**
     * Allows you to build the sendMessage action.
     *
     * @param params {@link #sendMessage(Object, String, boolean, String, ChatType)}
     * @return {@inheritDoc}
     */
    @Override
    public t_2<MimMessageId> build(SendMessageParams<T> params) {
        // Unpacks the params field by field so subclasses implement sendMessage with plain
        // arguments only. Nothing is checked here, so null values pass straight through.
        final T messageContent = params.getContent();
        final String conversationId = params.getConversationId();
        final boolean isTeamConversation = params.isTeamConversation();
        final String recipientDisplayName = params.getRecipientDisplayName();
        final ChatType chatType = params.getChatType();

        // The argument order must match the sendMessage signature; the recipient display name
        // lands in the recipientName parameter.
        return sendMessage(messageContent, conversationId, isTeamConversation, recipientDisplayName, chatType);
    }

    /**
     * Send a message to mim.
     *
     * @param messageContent     content of the message.
     * @param conversationId     conversation id.
     * @param isTeamConversation {@code true} if it is a team conversation
     * @param recipientName      the recipient's display name.
     * @param chatType           the chat type.
     * @return the id of the sent message.
     */
    public abstract t_2<MimMessageId> sendMessage(T messageContent, String conversationId, boolean isTeamConversation,
                                                  String recipientName, ChatType chatType);
}
