/*
 * Runs in two steps: apply_2 asks GetLastActivityUseCase for the recipient's last activity, and
 * accept turns the resulting seconds into the chat subtitle on ChatDirectActivity.
 */
package app.chat.direct

import com.ixtalia.utils.common.Formatter
import functional.c_2
import functional.d_2
import uk.co.lanridor.R
import uk.co.lanridor.data.model.usecase.mim.GetLastActivityParams
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

class LastActivityConsumer(val viewHolder: SettingsFragmentState) :
    c_2,
    d_2 {

    override fun apply_2(p: Any?): Any? {
        val seconds = p as Long
        // The request is built only from viewHolder.recipientId, cast to String, and false; the
        // incoming value is cast to Long but not passed on.
        return (viewHolder.getLastActivityUseCase as GetLastActivityUseCase).run(GetLastActivityParams(viewHolder.recipientId as String,
            false))
    }

    override fun accept(p: Any?) {
        val seconds = p as Long
        val activity = (viewHolder.view as ChatDirectActivity.ChatDirectView).activity
        val logger = q20.a_2.a
        logger.d("RedesChatDirectActPres")
        logger.b(4, null, "getLastActivityUseCase: onSuccess: seconds: $seconds")

        // Negative seconds show the inactive text with no indicator change; zero shows a green dot
        // sized by scaled_4dp plus formatted text; any positive value clears the indicator by
        // passing 0, 0 and shows formatted text.
        if (seconds < 0) {
            val subtitle = activity.getString(R.string.chat_last_activity_inactive)
            val i = ChatDirectActivity.DEFAULT_POSITION
            activity.setSubtitle(subtitle)
        } else if (seconds == 0L) {
            val i = ChatDirectActivity.DEFAULT_POSITION
            activity.setSubtitleWithColor(R.drawable.green_dot, R.dimen.scaled_4dp)
            activity.setSubtitle(Formatter.formatLastActivityInChat(activity, seconds))
        } else {
            val i = ChatDirectActivity.DEFAULT_POSITION
            activity.setSubtitleWithColor(0, 0)
            activity.setSubtitle(Formatter.formatLastActivityInChat(activity, seconds))
        }
    }
}
