package publicteams

import app.directory.publicteams.BaseDirectoryPublicTeamsFragment

/** The list of public teams a team is picked from. */
typealias PublicTeamList = BaseDirectoryPublicTeamsFragment<*>

/** An action on a public team. */
fun interface PublicTeamAction {
    fun invoke(value: Any?)
}
