package mapping;

import app.di4.CombinerFactory;

/**
 * The team mapping under the name RedesignedLoadUserTeamsUseCase uses: CombinerFactory's kinds
 * (25: a team entity to its model).
 */
public final class TeamModelMapper extends CombinerFactory {

    public TeamModelMapper(int kind) {
        super(kind);
    }
}
