package app.util

import android.app.Activity
import android.content.Intent
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

/** Starts screens the search screen opens. */
object ActivityHelper {

    /**
     * The team editor for a new team (team id -1), told whether forums are enabled for the user.
     */
    @JvmStatic
    fun startCreateTeamActivity(activity: Activity, isForumsEnabled: Boolean) {
        val intent = Intent(activity, EditTeamActivity::class.java)
        intent.putExtra("TEAM_ID", -1L)
        intent.putExtra("isForumsEnabled", isForumsEnabled)
        activity.startActivity(intent)
    }
}
