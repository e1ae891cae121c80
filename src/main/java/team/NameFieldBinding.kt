package team

import android.content.Context
import android.view.View
import search.model.SearchResultTeamUIM
import uk.co.lanridor.R

/** What a team row of the search results shows (search_results_group_vh): its name, organisation and member count. */
class NameFieldBinding(context: Context, team: SearchResultTeamUIM) {
    @JvmField val name: Any? = team.name
    @JvmField val role: Any? = team.organisation
    @JvmField val email: Any? = "${team.membersCount} ${context.getString(R.string.members)}"
    @JvmField val emailVisibility: Int = if (team.membersCount > 0) View.VISIBLE else View.GONE
}
