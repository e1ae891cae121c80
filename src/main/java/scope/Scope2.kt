package scope

/** A Retrofit holder as the API service providers see it: create builds the service (k20.q0_2 is one). */
interface Scope2 {
    fun <T> create(service: Class<T>): T
}
