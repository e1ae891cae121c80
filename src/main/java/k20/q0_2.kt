// Renamed name of Retrofit (retrofit2.Retrofit): holds the built Retrofit and hands service
// creation on to it.
package k20

import retrofit2.Retrofit

class q0_2(val retrofit: Retrofit) : scope.Scope2 {

    /** Retrofit.create */
    override fun <T> create(service: Class<T>): T = retrofit.create(service)

    /** Retrofit.create, under its short name */
    fun <T> b(service: Class<T>): T = retrofit.create(service)
}
