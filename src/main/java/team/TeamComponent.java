package team;

import uk.co.lanridor.screen.selectteam.simpleteam.SelectTeamActivity;

/**
 * The simple team selection screen's view (SelectTeamActivity's presenter field).
 */
public class TeamComponent extends teamselection.TeamComponent {

    public TeamComponent(SelectTeamActivity activity) {
        super(activity);
    }
}
