/*
 * Serves as both a function and a consumer for a last-activity lookup. apply_2 ignores its input
 * and runs GetLastActivityUseCase for the registry's chat id. accept logs the returned seconds and
 * updates the chat screen's subtitle from them.
 */
package app.chat.pager

import app.camera2.SessionRegistry
import com.ixtalia.utils.common.Formatter
import functional.c_2
import functional.d_2
import logging.Logger
import uk.co.lanridor.R
import uk.co.lanridor.data.model.usecase.mim.GetLastActivityParams
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

class LastActivityHandler(val holder: SessionRegistry) : d_2, c_2 {

    override fun apply_2(value: Any?): Any? {
        return (holder.useCase as GetLastActivityUseCase).run(GetLastActivityParams(holder.chatId as String, true))
    }

    override fun accept(seconds: Any?) {
        val activity = (holder.view as ChatPagerActivity.ChatPagerView).activity
        val message = "getLastActivityUseCase: onSuccess: seconds: $seconds"
        val tree = Logger.tree
        tree.tag("ChatPagerActivityPres")
        tree.log(4, null, message)
        // A negative value shows only the inactive text. For example, -1 gets no indicator and no
        // formatted time.
        if ((seconds as Long) < 0) {
            activity.setSubtitle(activity.getString(R.string.chat_last_activity_inactive))
            return
        }
        // Zero shows the green dot, and any positive value clears the indicator by passing zeros.
        // Both cases then show the formatted time, so 0 gets the dot plus text.
        if (seconds == 0L) {
            activity.setSubtitleWithColor(R.drawable.green_dot, R.dimen.scaled_4dp)
        } else {
            activity.setSubtitleWithColor(0, 0)
        }
        activity.setSubtitle(Formatter.formatLastActivityInChat(activity, seconds))
    }

}
