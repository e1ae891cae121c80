/*
 * Builds the Teams.resolveTelneRix call for the team and TelneRix ids held in ResolveAdviceParams.
 * The class keeps no state beyond the Teams reference and the tag.
 */
package uk.co.lanridor.usecase.teams;

import uk.co.lanridor.data.model.usecase.teams.ResolveAdviceParams;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

/**
 * Passes publicTeamId and telneRixId to Teams.resolveTelneRix in that order. Its result is
 * returned unchanged, with no mapping.
 */
public class ResolveAdviceUseCase extends BaseSessionCompletableUseCase<ResolveAdviceParams> {
    private static final String TAG = "ResolveAdviceUseCase";
    private final Teams teams;

    public ResolveAdviceUseCase(KeepSessionUseCase keepSessionUseCase, Teams teams) {
        super(keepSessionUseCase);
        this.teams = teams;
    }

    @Override
    public b_2 build(ResolveAdviceParams params) {
        gm.b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        // Both ids are read from params when build runs, so a null params throws
        // NullPointerException here, before Teams is called.
        return teams.resolveTelneRix(params.getPublicTeamId(),
                params.getTelneRixId());
    }
}
