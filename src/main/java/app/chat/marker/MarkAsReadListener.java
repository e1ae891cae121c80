/*
 * Reacts to the acknowledgement stanza for a chat marker sent for one message. It rebuilds the
 * message's conversation id from its chat id and group flag, then logs the ack. It warns if the
 * stored conversation still shows unread messages, then saves a marker entity stamped with the
 * captured marker time. The stanza argument itself is never read.
 */
package app.chat.marker;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;

import app.log.Logger2;

import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity;
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId;
import uk.co.lanridor.zaldemex.internal.database.entity.MarkerEntity;
import uk.co.lanridor.zaldemex.model.MimMessage;

public final class MarkAsReadListener implements StanzaListener {
    public final MessageSyncDependencies useCase;
    public final MimMessage message;
    public final long markerTime;

    public MarkAsReadListener(MessageSyncDependencies useCase, MimMessage mimMessage, long markerTime) {
        this.useCase = useCase;
        this.message = mimMessage;
        this.markerTime = markerTime;
    }

    @Override
    public final void processStanza(Stanza stanza) {
        ConversationId.Companion companion = ConversationId.Companion;
        MimMessage mimMessage = this.message;
        String chatId = mimMessage.getChatId();
        boolean groupChat = mimMessage.isGroupChat();
        companion.getClass();
        ConversationId conversationId = new ConversationId(chatId, groupChat);
        MimMessage ackedMessage = this.message;
        String messageId = ackedMessage.getMessageId();
        MessageSyncDependencies deps = this.useCase;

        deps.getClass();

        Logger2.debug("MarkAsReadUseCase", "Chat marker acked: " + messageId + ", " + conversationId.getId() + "/" + conversationId.isGroupConversation());

        // The same markerTime fills both time arguments of the marker entity.
        MarkerEntity markerEntity = new MarkerEntity(conversationId, false, this.markerTime, this.markerTime);

        // This lookup only feeds the warning below: a null result skips the check, and the marker
        // is still saved either way.
        ConversationEntity conversation = deps.conversationRepository.findConversation(conversationId.getId(), conversationId.isGroupConversation());

        if (conversation != null) {
            int unreadCount = conversation.getUnreadCount();
            if (unreadCount != 0) {
                Logger2.warn("MarkAsReadUseCase", "chat marker acked, but unread count != 0");
            }
        }

        // The save runs after the check, so the warning never blocks or changes what is stored.
        deps.markerRepository.saveMarker(markerEntity);
    }
}
