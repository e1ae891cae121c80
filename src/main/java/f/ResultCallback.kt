package f

import androidx.activity.result.ActivityResultCallback

/** The video call's recipient selection result: onRecipientsSelected gets what the screen returned. */
interface ResultCallback : ActivityResultCallback<Any?> {
    fun onRecipientsSelected(recipients: Any?)

    override fun onActivityResult(result: Any?) = onRecipientsSelected(result)
}
