package firebase

import com.google.firebase.messaging.FirebaseMessaging

/** The device's FCM registration token, from Firebase Messaging, as a Single (one request a subscriber). */
open class FirebaseTokenProvider {

    fun getToken(): nq.e0_2<String> = token()

    fun getTokenSingle(): zp.t_2<String> = token()

    fun fetchToken(): zp.t_2<String> = token()

    companion object {
        fun getToken(): nq.e0_2<String> = token()

        private fun token(): nq.e0_2<String> = nq.e0_2(1, object : zp.w_2 {
            override fun g(emitter: oq.a_2) {
                // Told on the thread that finishes the task, not the main thread, so what the
                // caller chains after the token (the remote configuration fetch) stays off it.
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener(Runnable::run) { emitter.a(it) }
                    .addOnFailureListener(Runnable::run) { emitter.b(it) }
            }
        })
    }
}
