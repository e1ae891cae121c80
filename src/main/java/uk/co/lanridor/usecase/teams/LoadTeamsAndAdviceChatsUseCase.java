/*
 * Loads the teams and advice chats from the Teams backend source and converts the returned
 * TeamAndAdviceChatsEntity into a TeamAndAdviceChatsModel for the caller. build never reads its
 * Void input.
 */
package uk.co.lanridor.usecase.teams;

import app.log.b_2;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.TeamAndAdviceChatsEntity;
import uk.co.lanridor.data.model.ui.chat.inbox.TeamAndAdviceChatsModel;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class LoadTeamsAndAdviceChatsUseCase extends BaseSessionSingleUseCase<Void, TeamAndAdviceChatsModel> {
    private static final String TAG = "LoadTeamsAndAdviceChaUC";
    private final Teams teams;

    public LoadTeamsAndAdviceChatsUseCase(KeepSessionUseCase keepSessionUseCase, Teams teams) {
        super(keepSessionUseCase);
        this.teams = teams;
    }

    @Override
    public t_2<TeamAndAdviceChatsModel> build(Void unused) {
        // The logger calls run first, when build is invoked, before the backend request is
        // created.
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        // mode 1: maps the entity to its model
        return new e_2<>(teams.getTeamsAndAdviceChats(), TeamAndAdviceChatsEntity::toModel, 1);
    }
}
