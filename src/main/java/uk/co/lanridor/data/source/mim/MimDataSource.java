/*
 * Contract of the chat data source. It covers connecting, authenticating and logging out, sending,
 * resending and updating messages, and reading conversations and their messages. It also handles
 * drafts, read markers and upload messages. Conversations are addressed by a jid string, except
 * getExistingConversation, which looks one up by a list of user ids. Changes are observed through
 * getEventPublisher, observeConversations, which returns a Kotlin Flow, and
 * observeMimConnectionStatus.
 */
package uk.co.lanridor.data.source.mim;

import com.ixtalia.files.domain.usecase.UploadFileUseCase;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.mapper.ConversationSummary;
import app.mapper.ImageMessageInfo;
import app.mapper.MimConnectionStatus;
import conversation.ConversationInfo;

import uk.co.lanridor.zaldemex.MimChangeEvent;
import uk.co.lanridor.zaldemex.model.MimConversation;
import uk.co.lanridor.zaldemex.model.MimIdentity;
import uk.co.lanridor.zaldemex.model.MimMessage;
import uk.co.lanridor.zaldemex.model.MimMessageId;

import zp.b_2;
import zp.l_2;
import zp.t_2;

public interface MimDataSource {

    void updateDisplayName(String displayName);

    t_2<MimMessageId> updateMessage(ImageMessageInfo imageMessageInfo);

    b_2 connect();

    b_2 disconnect();

    b_2 logout();

    b_2 resendPendingChatMessages(String jid);

    /**
     * The identity and password go in together, while getAuthenticatedUser returns an identity
     * directly rather than wrapped in t_2.
     */
    t_2<Boolean> authenticate(MimIdentity mimIdentity, String password);

    l_2<MimChangeEvent> getEventPublisher();

    MimIdentity getAuthenticatedUser();

    t_2<List<MimConversation>> getConversations();

    t_2<String> getDraftMessage(String jid);

    MimConversation getExistingConversation(List<Long> userIds);

    ConversationInfo getMimConversationWithJid(String jid);

    /**
     * Pages by offset and limit; isGroup travels with the jid here, as it does in getLastActivity
     * and syncMoreHistoricMessages.
     */
    t_2<List<MimMessage>> getMessages(String jid, boolean isGroup, int offset, int limit);

    t_2<Long> getLastActivity(String jid, Boolean isGroup);

    void markAsRead(MimMessage mimMessage);

    Flow<List<MimConversation>> observeConversations();

    l_2<MimConnectionStatus> observeMimConnectionStatus();

    void savePendingAskAdvice(long id, String jid, String message);

    void syncMoreHistoricMessages(String jid, boolean isGroup, int count);

    t_2<MimMessageId> sendMessage(ConversationSummary conversationSummary);

    t_2<MimMessageId> sendUploadFailedMessage(ConversationSummary conversationSummary);

    void saveUploadFileMessage(UploadFileUseCase.Request request);

    void updateDraftMessage(String jid, String draft);
}
