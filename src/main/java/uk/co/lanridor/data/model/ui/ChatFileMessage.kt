/*
 * Round-trips a chat file's metadata through a Gson JsonObject.
 */
package uk.co.lanridor.data.model.ui

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Keys equal the property names, so Gson's default field mapping in fromJsonObject reads
 * toJsonObject's output back unchanged.
 */
private const val ID = "id"
private const val FILENAME = "filename"
private const val SIZE = "size"
private const val TYPE = "type"

data class ChatFileMessage(
    val id: String,
    val filename: String,
    val size: Int,
    val type: String,
) {

    companion object {
        fun fromJsonObject(fileMessageJson: JsonObject): ChatFileMessage =
            Gson().fromJson(fileMessageJson, ChatFileMessage::class.java)
    }

    /**
     * Builds a fresh object holding all four fields on each call.
     */
    fun toJsonObject(): JsonObject {
        val fileMessage = JsonObject()

        fileMessage.addProperty(ID, id)
        fileMessage.addProperty(FILENAME, filename)
        fileMessage.addProperty(SIZE, size)
        fileMessage.addProperty(TYPE, type)

        return fileMessage
    }
}
