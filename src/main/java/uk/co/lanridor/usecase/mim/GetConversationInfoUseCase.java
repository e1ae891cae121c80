package uk.co.lanridor.usecase.mim;

import conversation.ConversationInfo;

import nq.e0_2;

import oq.a_2;

import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

/**
 * UseCase that looks up the {@link ConversationInfo conversation details} for a given conversation JID.
 */
public class GetConversationInfoUseCase extends BaseSessionSingleUseCase<String, ConversationInfo> {

    private final MimDataSource mimRepository;

    public GetConversationInfoUseCase(KeepSessionUseCase ksuc, MimDataSource mimRepository) {
        super(ksuc);
        this.mimRepository = mimRepository;
    }

    /**
     * Build the lookupConversation function.
     *
     * @param lookupId conversation JID
     * @return {@link ConversationInfo conversation details}, or an error if none is found
     */
    @Override
    public t_2<ConversationInfo> build(String lookupId) {
        // The lookup sits inside the callback, so it runs only when that callback is invoked, not
        // while build executes.
        return new e0_2(1, emitter -> {
            // Look up the conversation by its JID
            ConversationInfo conversationInfo = mimRepository.getMimConversationWithJid(lookupId);

            // A missing conversation becomes an error rather than an empty result, so subscribers
            // must handle the "Null mim conversation" failure.
            if (conversationInfo != null) {
                ((a_2) emitter).a(conversationInfo);
                // Returning here keeps the error from being signalled after a successful result.
                return;
            }
            Throwable error = new Throwable("Null mim conversation");
            ((a_2) emitter).b(error);
        });
    }
}
