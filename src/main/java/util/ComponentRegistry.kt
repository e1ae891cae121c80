package util

import android.app.Activity
import android.content.Intent
import uk.co.lanridor.R

/** Screens the settings open that belong to no other screen. */
object ComponentRegistry {

    /** Invites a colleague: the system share sheet with the invitation text. */
    @JvmStatic
    fun showInviteScreen(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.settings_invite_text))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_invite)))
    }
}
