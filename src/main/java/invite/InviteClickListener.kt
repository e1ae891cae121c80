package invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import uk.co.lanridor.R

/** The invite button's clicks: invites a colleague from the button's screen. */
class InviteClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        open(v.context)
    }

    companion object {
        /** Invites a colleague: the system share sheet with the invitation text. */
        @JvmStatic
        fun open(context: Context) {
            val message = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_colleague_message, context.getString(R.string.app_name)))
            val chooser = Intent.createChooser(message, context.getString(R.string.chat_search_no_result_button))
            if (context !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }
    }
}
