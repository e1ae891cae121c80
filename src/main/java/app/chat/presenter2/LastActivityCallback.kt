/*
 * Turns a last-activity reading into the chat team screen's subtitle and, as a mapping function,
 * starts that reading by running the last-activity use case for the presenter's conversation.
 * accept logs the seconds value and then picks the subtitle: below zero shows the inactive text,
 * zero adds a green dot, and above zero passes no dot. For any value of zero or more, the
 * formatted time then becomes the subtitle.
 */
package app.chat.presenter2

import com.ixtalia.utils.common.Formatter

import chatteam.ChatTeamPresenter
import functional.Consumer
import functional.Function2
import logging.Logs

import uk.co.lanridor.R
import uk.co.lanridor.data.model.usecase.mim.GetLastActivityParams
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

class LastActivityCallback(@JvmField val presenter: ChatTeamPresenter) : Function2<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

    override fun accept(value: Any?) {
        // A null value passes the logging but throws at the !! check before any subtitle is set.
        val seconds = value as Long?
        val activity = (presenter.view as ChatTeamActivity.ChatTeamView).`this$0`
        val message = "getLastActivityUseCase: onSuccess: seconds: $seconds"
        val tree = Logs.tree
        tree.tag(TAG)
        tree.log(4, null, message)
        when {
            // inactive
            seconds!! < 0L -> {
                activity.setSubtitle(
                    activity.getString(R.string.chat_last_activity_inactive)
                )
                // Returning here keeps the inactive text from being replaced by the formatted time
                // at the end.
                return
            }
            // active
            seconds == 0L -> {
                activity.setSubtitleWithColor(
                    R.drawable.green_dot,
                    R.dimen.scaled_4dp
                )
            }
            else -> {
                // A positive count, such as 120, passes 0 for both drawable and dimension in place
                // of the green dot.
                activity.setSubtitleWithColor(0, 0)
            }
        }

        activity.setSubtitle(Formatter.formatLastActivityInChat(activity, seconds))
    }

    override fun apply(transform: Any?): Any? = applyValue(transform)

    fun applyValue(value: Any?): Any? {
        // The incoming value is only cast. The query always uses the team's conversation id.
        value as Long?
        return (presenter.lastActivityUseCase as GetLastActivityUseCase).run(
            GetLastActivityParams(presenter.conversationId as String, true)
        )
    }

    companion object {
        private const val TAG = "ChatTeamActivityPres"
    }
}
