/*
 * Builds the Intent that opens EditTeamActivity for one team, carrying the team id as the
 * "TEAM_ID" extra.
 */
package team.intent

import android.content.Context
import android.content.Intent

import routing.ChatRouter

import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

class EditTeamIntentFactory(@JvmField val context: Context, chatRouter: ChatRouter) {

    fun createIntent(teamId: Long): Intent {
        val intent = Intent(context, EditTeamActivity::class.java)
        // The id is stored as a Long extra, so it must be read back with a Long getter under the
        // same key.
        intent.putExtra("TEAM_ID", teamId)
        return intent
    }
}
