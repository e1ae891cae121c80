/*
 * Declares one Retrofit call that PUTs to api/v4/undo with the given token in the path.
 */
package uk.co.lanridor.data.source.backend.undo;

import retrofit2.http.PUT;
import retrofit2.http.Path;

import zp.b_2;

public interface Undo {

    @PUT("api/v4/undo/{token}")
    b_2 putUndo(@Path("token") String token);
}
