package uk.co.lanridor.usecase.mim;

import app.chat.gson.ChatEntryUtils;
import app.log.b_2;
import java.util.ArrayList;
import java.util.List;
import uk.co.lanridor.data.model.ui.BaseChatEntryModel;
import uk.co.lanridor.data.model.ui.MessageModel;
import uk.co.lanridor.data.model.usecase.mim.LoadMessagesParams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.zaldemex.model.MimIdentity;
import uk.co.lanridor.zaldemex.model.MimMessage;
import zp.t_2;

/**
 * Loads one page of a conversation's messages and maps them to chat entries, grouped the way the
 * chat list shows them.
 */
public class LoadMessagesUseCase extends BaseSessionSingleUseCase<LoadMessagesParams, LoadMessagesUseCase.ResponseValue> {

    private static final String TAG = "LoadMessagesUseCase";

    private final MimDataSource mimRepository;

    private final ChatEntryUtils chatEntryUtils;

    public LoadMessagesUseCase(KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository, ChatEntryUtils chatEntryUtils) {
        super(keepSessionUseCase);
        this.mimRepository = mimRepository;
        this.chatEntryUtils = chatEntryUtils;
    }

    @Override
    public t_2<ResponseValue> build(LoadMessagesParams params) {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        return t_2.from(mimRepository
                .getMessages(params.getConversationId(), params.isGroupConversation(), params.getOffset(), params.getLimit())
                .map(messages -> mapMessages(this, messages)));
    }

    /**
     * Each message becomes a MessageModel seen from the signed-in user; a message that groups with
     * the one before it hides that one's footer and its own header. The last unread message is the
     * newest message from someone else that is not read yet.
     */
    public static ResponseValue mapMessages(LoadMessagesUseCase useCase, List<MimMessage> messages) {
        MimIdentity identity = useCase.mimRepository.getAuthenticatedUser();
        ArrayList<BaseChatEntryModel> entries = new ArrayList<>();
        MessageModel previous = null;
        String lastUnreadMessageId = null;
        MimMessage lastUnreadMessage = null;
        for (MimMessage message : messages) {
            MessageModel model = new MessageModel(identity, message);
            boolean grouped = useCase.chatEntryUtils.canGroup(model, previous);
            model.setShowHeader(!grouped);
            if (previous != null) {
                previous.setShowFooter(!grouped);
            }
            if (!model.isMyMessage() && model.getMessageStatus() != MessageModel.MessageStatus.READ) {
                lastUnreadMessageId = model.getId();
                lastUnreadMessage = message;
            }
            entries.add(model);
            previous = model;
        }
        ResponseValue response = new ResponseValue(entries, lastUnreadMessageId);
        response.lastUnreadMessage = lastUnreadMessage;
        return response;
    }

    public static class ResponseValue {

        private final List<BaseChatEntryModel> messages;

        private final String lastUnreadMessageId;

        /** The newest unread message from someone else, which the open chat marks read; or null. */
        public MimMessage lastUnreadMessage;

        public ResponseValue(List<BaseChatEntryModel> messages, String lastUnreadMessageId) {
            this.messages = messages;
            this.lastUnreadMessageId = lastUnreadMessageId;
        }

        public List<BaseChatEntryModel> getMessages() {
            return messages;
        }

        public String getLastUnreadMessageId() {
            return lastUnreadMessageId;
        }
    }
}
