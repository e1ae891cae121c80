package actions

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import tasks.TokenSource

/**
 * Fetches the messaging token on the calling thread and completes the source with it, or with the
 * failure.
 */
class TokenFetchTask(val messaging: FirebaseMessaging, val source: TokenSource, val kind: Int) : Runnable {

    override fun run() {
        try {
            source.setResult(Tasks.await(messaging.token))
        } catch (e: Exception) {
            source.setException(e)
        }
    }
}
