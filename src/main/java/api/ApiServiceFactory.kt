package api

/** Provides the Retrofit instance that the remote services are created from. */
class ApiServiceFactory(val retrofit: Any) : jp.b_2<Any> {
    override fun get(): Any = retrofit
}
