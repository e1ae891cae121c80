package api

/** The app's REST API service of one kind, built on a Retrofit client. */
class ApiService(@JvmField val client: Any?, @JvmField val kind: Int) {
    /** The implementation of the API interface service from the client. */
    fun <T> create(service: Class<T>): T = (client as retrofit2.Retrofit).create(service)
}
