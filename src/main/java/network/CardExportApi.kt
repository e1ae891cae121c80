package network

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Asks the backend to e-mail a card's export to the signed-in user. */
interface CardExportApi {

    @POST("api/v4/cards/{id}/export-to-email")
    fun exportCard(@Path("id") cardId: Long, @Query("timezone") zoneId: String): Completable
}
