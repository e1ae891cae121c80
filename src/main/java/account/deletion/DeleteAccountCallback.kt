/*
 * Handles callbacks from the account deletion screen, with the action code fixed at construction
 * choosing the behaviour: action 0 expects prefilled user data and starts an e-mail to the
 * deletion recipient, with the name and e-mail formatted into the body, while any other action
 * expects a link string and opens it against the activity's root layout.
 */
package account.deletion

import android.widget.LinearLayout
import app.di4.SnackbarUtils
import uk.co.lanridor.R
import uk.co.lanridor.screen.account.DeleteAccountActivity
import uk.co.lanridor.screen.account.model.PrefilledUserData

class DeleteAccountCallback(
    @JvmField val activity: DeleteAccountActivity,
    @JvmField val action: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Compose the account deletion e-mail with the user's data
                val data = p1 as PrefilledUserData
                val recipient = activity.getString(R.string.delete_account_email_recipient)
                val subject = activity.getString(R.string.delete_account_email_subject)
                SnackbarUtils.sendEmail(
                    activity,
                    recipient,
                    subject,
                    activity.getString(R.string.delete_account_email_body, data.name, data.email)
                )
            }
            else -> {
                // Any action other than 0 must receive a String, or this cast throws
                // ClassCastException.
                val link = p1 as String
                val rootView = activity.viewBinding.rootView as LinearLayout
                SnackbarUtils.openLink(activity, link, rootView)
            }
        }
    }
}
