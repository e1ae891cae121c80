/*
 * Turns a chat room JSON object into a ChatRoomAM, then fills at most one nested item field,
 * chosen by the room's type string; writing back to JSON is refused.
 */
package com.ixtalia.chat.room.data.remote

import com.ixtalia.api.common.model.TelneRixAM
import com.ixtalia.api.common.model.ChatRoomAM
import com.ixtalia.api.common.model.PagerConversationAM
import com.ixtalia.api.common.model.TeamAM
import errors.unsupportedOperation
import extensions.itemObject
import extensions.parseAs
import extensions.readJsonObject
import moshi.FromJson
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.ToJson

class ChatRoomJsonAdapter : JsonAdapter<ChatRoomAM>() {

    companion object {

        /**
         * Values compared with ChatRoomAM.type; each one picks the class the item object is parsed
         * as.
         */
        const val TYPE_TEAM = "TEAM"
        const val TYPE_PAGER_CONVERSATION = "PAGER_CONVERSATION"
        const val TYPE_ADVICE_CONVERSATION = "ADVICE_CONVERSATION"
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ChatRoomAM?) {
        // Serialisation is not supported, so every call throws.
        throw unsupportedOperation(writer, "writer")
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): ChatRoomAM? {
        // The object is read once so that the room and its nested item object are both parsed from
        // the same data.
        with(jsonReader.readJsonObject()) {
            val chatRoom = parseAs<ChatRoomAM>()
            // A null room or type becomes an empty string, which matches no branch; any unlisted
            // type, too, leaves every nested field unset, while "TEAM" sets only team.
            val type = chatRoom?.type.orEmpty()
            // The nested item is only parsed when the chat room itself could be parsed
            when (type) {
                TYPE_TEAM -> {
                    chatRoom?.team =
                        itemObject?.parseAs<TeamAM>()
                }

                TYPE_PAGER_CONVERSATION -> {
                    chatRoom?.pagerConversation =
                        itemObject?.parseAs<PagerConversationAM>()
                }

                TYPE_ADVICE_CONVERSATION -> {
                    chatRoom?.adviceConversation =
                        itemObject?.parseAs<TelneRixAM>()
                }
            }
            return chatRoom
        }
    }

}
