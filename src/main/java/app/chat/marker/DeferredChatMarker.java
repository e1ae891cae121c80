/*
 * Holds one history-load request so it can run later as a Runnable. run() passes the stored
 * presenter's loadHistory the conversation id, count and position captured at construction.
 */
package app.chat.marker;

import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId;

public final class DeferredChatMarker implements Runnable {
    public final MamHistorySyncUseCase presenter;
    public final ConversationId conversationId;
    public final int count;
    public final int position;

    public DeferredChatMarker(MamHistorySyncUseCase presenter, ConversationId conversationId, int count, int position) {
        this.presenter = presenter;
        this.conversationId = conversationId;
        this.count = count;
        this.position = position;
    }

    @Override
    public final void run() {
        MamHistorySyncUseCase mamHistorySyncUseCase = this.presenter;
        ConversationId conversationId = this.conversationId;
        // The int count is autoboxed into an Integer before the call, while position stays a
        // primitive int.
        Integer num = this.count;
        int pos = this.position;
        mamHistorySyncUseCase.loadHistory(conversationId, num, pos);
    }
}
