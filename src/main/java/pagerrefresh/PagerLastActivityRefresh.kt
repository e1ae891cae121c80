package pagerrefresh

import com.ixtalia.utils.common.Formatter
import functional.c_2
import functional.d_2
import pagerpresenter.ChatPagerPresenter
import uk.co.lanridor.R
import uk.co.lanridor.data.model.usecase.mim.GetLastActivityParams

/**
 * The pager chat's last activity: apply_2 looks it up for the pager conversation on each tick,
 * accept shows it as the toolbar subtitle (negative: inactive, zero: online dot, positive: the
 * time since, without the dot).
 */
class PagerLastActivityRefresh(val presenter: ChatPagerPresenter) : c_2, d_2 {

    override fun apply_2(p: Any?): Any? =
        presenter.getLastActivityUseCase.run(GetLastActivityParams(presenter.conversationId as String, true))

    override fun accept(p: Any?) {
        val seconds = p as Long
        val activity = presenter.view.activity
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
