/*
 * Retrofit endpoint that POSTs to a caller-supplied URL and sends every SMS field as a query
 * parameter.
 */
package remote.api

import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import zp.t_2

interface SmsApi {

    @POST

    fun sendSms(@Url path: String, @Query("apiKey") apiKey: String, @Query("message") message: String, @Query("from") senderId: String, @Query("to") joinedDestinations: String): t_2<String>

}
