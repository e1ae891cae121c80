package app.di4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    /** Opens the user's mail app on a new message with the given recipient, subject and body. */
    @JvmStatic
    fun sendEmail(activity: Activity, recipient: String, subject: String, body: String) {
        val uri = Uri.parse("mailto:$recipient?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}")
        activity.startActivity(Intent(Intent.ACTION_SENDTO, uri))
    }

    /** Opens link in a browser; without one, the link is shown in a snackbar on rootView. */
    @JvmStatic
    fun openLink(activity: Activity, link: String, rootView: View) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(rootView, link, Snackbar.LENGTH_LONG).show()
        }
    }
}
