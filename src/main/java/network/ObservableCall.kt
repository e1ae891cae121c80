package network

import retrofit2.Retrofit

/** Builds a backend API from the common Retrofit on first use; kind 0 is the card export API. */
class ObservableCall(val retrofit: Retrofit, val kind: Int) {

    val api: Lazy<Any> = lazy {
        when (kind) {
            0 -> retrofit.create(CardExportApi::class.java)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
