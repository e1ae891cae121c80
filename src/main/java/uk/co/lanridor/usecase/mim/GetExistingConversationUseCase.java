/*
 * Checks whether a MIM conversation already exists for a list of participant database ids and
 * wraps the answer in a ConversationHolder. build writes the tag and "run" through a_2.a, asks the
 * repository, and passes the finished holder to t_2.c.
 */
package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import app.chat.ui.ConversationHolder;

import java.util.List;

import app.cache.a_2;

import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimConversation;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

/**
 * Get conversation already related to existing mim Conversation.
 */
public class GetExistingConversationUseCase extends BaseSessionSingleUseCase<List<Long>, ConversationHolder> {

    private static final String TAG = "GetExistingConversation";
    private final MimDataSource mimRepository;

    public GetExistingConversationUseCase(KeepSessionUseCase ksuc, MimDataSource mimRepository) {
        super(ksuc);
        this.mimRepository = mimRepository;
    }

    /**
     * Get the existing mim conversation with the given participant db ids.
     *
     * @return {@link ConversationHolder} with the conversation model; holding {@code null} otherwise.
     */
    @Override
    public t_2<ConversationHolder> build(List<Long> dbIdParticipants) {
        b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");

        // The repository is queried directly inside build, before any t_2 exists, so the lookup
        // runs as soon as build is called.
        MimConversation mimConversation = mimRepository.getExistingConversation(dbIdParticipants);

        if (mimConversation != null) {
            // A match is wrapped in a DirectConversationModel so the holder carries a model rather
            // than the raw MimConversation.
            DirectConversationModel conversationModel = new DirectConversationModel(mimConversation);
            return t_2.c(new ConversationHolder(conversationModel));
        }
        // No match is not an error: the caller gets a holder whose model is null and must check
        // for it.
        return t_2.c(new ConversationHolder(null));
    }
}
