package app.teams;

import java.util.function.Predicate;

import uk.co.lanridor.data.model.ui.TeamModel;

/**
 * Keeps the teams a user can be asked for advice through: public teams (those with public
 * details). The user profile lists them under its ask-advice teams title.
 */
public final class TeamFilter implements Predicate<TeamModel> {
    @Override
    public boolean test(TeamModel team) {
        return team.getPublicDetails() != null;
    }
}
