package uk.co.lanridor.usecase.teams;

import uk.co.lanridor.data.model.usecase.teams.UnresolveAdviceParams;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

/**
 * Mirror of ResolveAdviceUseCase, with the same argument order: public team id first, then advice
 * chat id. The result of Teams.unresolveTelneRix is returned unchanged.
 */
public class UnresolveAdviceUseCase extends BaseSessionCompletableUseCase<UnresolveAdviceParams> {
    private static final String TAG = "UnresolveAdviceUseCase";
    private final Teams teams;

    public UnresolveAdviceUseCase(KeepSessionUseCase keepSessionUseCase, Teams teams) {
        super(keepSessionUseCase);
        this.teams = teams;
    }

    @Override
    public b_2 build(UnresolveAdviceParams params) {
        gm.b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        return teams.unresolveTelneRix(params.getPublicTeamId(),
                params.getTelneRixId());
    }
}
