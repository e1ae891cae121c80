package forumrefresh

import androidx.camera.core.impl.m_2
import com.ixtalia.utils.common.Formatter
import functional.c_2
import functional.d_2
import uk.co.lanridor.R
import uk.co.lanridor.data.model.usecase.mim.GetLastActivityParams
import uk.co.lanridor.screen.chat.forum.activity.ChatForumActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

/**
 * The forum chat's last activity: apply_2 looks it up for the forum conversation (presenter.d) on
 * each tick, accept shows it as the toolbar subtitle (negative: inactive, zero: online dot,
 * positive: the time since, without the dot).
 */
class LastActivityRefresh(val presenter: m_2) : c_2, d_2 {

    override fun apply_2(p: Any?): Any? =
        (presenter.y as GetLastActivityUseCase).run(GetLastActivityParams(presenter.d as String, true))

    override fun accept(p: Any?) {
        val seconds = p as Long
        val activity = (presenter.q as ChatForumActivity.ChatForumView).activity
        if (seconds < 0) {
            activity.setSubtitle(activity.getString(R.string.chat_last_activity_inactive))
            return
        }
        if (seconds == 0L) {
            activity.setSubtitleWithColor(R.drawable.green_dot, R.dimen.scaled_4dp)
        } else {
            activity.setSubtitleWithColor(0, 0)
        }
        activity.setSubtitle(Formatter.formatLastActivityInChat(activity, seconds))
    }
}
