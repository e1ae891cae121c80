/*
 * Fetches the last activity timestamp for one conversation. build writes the tag and "run" through
 * a_2.a, reads the conversation id and team flag from GetLastActivityParams, and returns the
 * repository's t_2<Long> as it is.
 */
package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import app.cache.a_2;

import uk.co.lanridor.data.model.usecase.mim.GetLastActivityParams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

/**
 * Get last activity timestamp of the given conversation
 */
public class GetLastActivityUseCase extends BaseSessionSingleUseCase<GetLastActivityParams, Long> {

    private static final String TAG = "GetLastActivityUseCase";
    private final MimDataSource mimRepository;

    public GetLastActivityUseCase(KeepSessionUseCase ksuc, MimDataSource mimRepository) {
        super(ksuc);
        this.mimRepository = mimRepository;
    }

    @Override
    public t_2<Long> build(GetLastActivityParams params) {
        b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");

        // params must not be null: reading its fields would then throw NullPointerException, after
        // the log lines have already run.
        String conversationId = params.getConversationId();
        boolean isTeamConversation = params.isTeamConversation();

        return mimRepository.getLastActivity(conversationId, isTeamConversation);
    }
}
