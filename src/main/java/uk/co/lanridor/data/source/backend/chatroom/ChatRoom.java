/*
 * Declares one Retrofit call that fetches a group chat by its string room id from the v5 chat-room
 * endpoint, with embed repeated for each listed value.
 */
package uk.co.lanridor.data.source.backend.chatroom;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import uk.co.lanridor.data.model.backend.teams.GroupChatEntity;

import io.reactivex.Single;
import zp.t_2;

public interface ChatRoom {

    @GET("api/v5/chat-room/{id}")
    t_2<GroupChatEntity> getGroupChatFromMimId(
            @Path("id") String roomId,
            @Query("embed") List<String> embed
    );
}
