package callbacks

import uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity

/**
 * What a team screen does once the user is discharged from the team (DischargementUtils runs it):
 * kind 16, the only kind built (by the forum chat), closes the forum chat.
 */
class DischargeCallback(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as ChatForumActivity.ChatForumView).activity.finish()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
