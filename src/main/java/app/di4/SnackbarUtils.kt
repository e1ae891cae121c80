package app.di4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    /** Opens the user's mail app on a new message with the given recipient, subject and body. */
    @JvmStatic
    fun sendEmail(activity: Activity, recipient: String, subject: String, body: String) {
        val uri = Uri.parse("mailto:$recipient?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}")
        try {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, uri))
        } catch (e: ActivityNotFoundException) {
            show(activity, recipient)
        }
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

    /** Shows the message in a snackbar on rootView. */
    @JvmStatic
    fun show(activity: Activity, rootView: View, messageRes: Int) {
        Snackbar.make(rootView, activity.getString(messageRes), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Shows the message in a snackbar on the activity's content, with the action when one is
     * given; a context that is no activity shows it as a toast.
     */
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, message: String, actionLabel: String? = null, action: View.OnClickListener? = null) {
        if (context is Activity) {
            val snackbar = Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            if (actionLabel != null && action != null) {
                snackbar.setAction(actionLabel, action)
            }
            snackbar.show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /** A domain team as the SearchTeam row the search lists show, stored now. */
    @JvmStatic
    fun toUiModel(team: app.model2.TeamDM): teams.Team {
        val now = System.currentTimeMillis()
        val hospital = team.publicData.hospital
        return teams.Team(
            team.id, team.modifiedAt, team.name, team.avatar, team.mimId, team.hasDailyReports, team.isDiscoverable,
            cache.PublicDataRM(
                team.id, team.publicData.keywordsInput, team.publicData.tips, team.publicData.isEnabled,
                cache.HospitalRM(hospital.id, hospital.name, hospital.radius, hospital.isDeleted, hospital.latitude,
                    hospital.longitude, hospital.networkId, now),
                team.publicData.resolvedIssues, team.publicData.averageResponseTime, now
            ),
            cache.TeamSettingsRM(team.id, team.teamSettings.conversationNotifications.name,
                team.teamSettings.adviceNotifications.name, now),
            team.userIds, team.memberCount, team.autoAccept, now
        )
    }

    /** A long snackbar with [message] over [rootView]. */
    @JvmStatic
    fun showMessage(context: Context, message: String, rootView: View) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }

    /** Data binding's text setter (TextViewBindingAdapter.setText), as the toggle row's binding calls it. */
    @JvmStatic
    fun setText(view: android.widget.TextView, text: CharSequence?) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text)
    }

    /**
     * The step the task screens run after a completed task's snackbar, before the NPS survey (the card
     * details screen's name; the older cards list calls it notifyTaskCompleted, the cards list
     * onTaskCompleted). What it did is not known from the project's files: nothing is queued for it
     * to clear, so it does nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun clearPendingSnackbars(context: Context?) {
    }

    @JvmStatic
    fun notifyTaskCompleted(context: Context?) = clearPendingSnackbars(context)
}
