// The name SearchMenuListener reads the simple team selection screen's view by.
package menu.listeners

import uk.co.lanridor.screen.selectteam.simpleteam.SelectTeamActivity

/** The screen's view (with its activity and presenter), which the activity holds as presenter. */
internal val SelectTeamActivity.view: team.TeamComponent
    get() = presenter
