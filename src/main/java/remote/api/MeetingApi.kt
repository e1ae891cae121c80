/*
 * Declares a Retrofit endpoint that POSTs a CreateRoomRequestAM to /v1/meetings with an
 * Authorization header and returns a t_2 that wraps the response.
 */
package remote.api

import com.veldevex.api.common.model.CreateRoomRequestAM
import com.veldevex.api.common.model.CreateRoomResponseAM
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import zp.t_2

interface MeetingApi {

    @POST("/v1/meetings")
    fun createRoom(
        @Header("Authorization") authBearer: String?,
        @Body body: CreateRoomRequestAM
    ): t_2<CreateRoomResponseAM>

}
