package app.chat.gson

import app.mapper.ChatEventType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import uk.co.lanridor.data.model.ui.ChatFileWrapper
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper
import uk.co.lanridor.data.model.ui.MessageMimeType
import uk.co.lanridor.data.model.ui.OldChatPatientProfile
import uk.co.lanridor.data.model.ui.SystemMessageType
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceResolutionWrapper
import uk.co.lanridor.zaldemex.model.MimMessage

/**
 * Reads chat messages: the kind of content a message carries (its mime type) and the JSON
 * payloads of the structured kinds.
 */
object MessageUtils {

    private val gson: Gson = createGson()

    @JvmStatic
    fun createGson(): Gson = GsonBuilder().create()

    @JvmStatic
    fun getGson(): Gson = gson

    /** The message's mime type; one the app does not know is UNKNOWN. */
    @JvmStatic
    fun getMessageMimeType(message: MimMessage): MessageMimeType =
        MessageMimeType.values().firstOrNull { it != MessageMimeType.UNKNOWN && it.type == message.getMimeType() }
            ?: MessageMimeType.UNKNOWN

    /** The system event a system message reports, or null when it reports none. */
    @JvmStatic
    fun getSystemMessageType(message: MimMessage): SystemMessageType? =
        when (message.getChatEventType()) {
            ChatEventType.Invite -> SystemMessageType.THIS_USER_ADDED_TO_CHAT
            ChatEventType.AffiliationChange -> SystemMessageType.AFFILIATION_CHANGE
            null -> null
        }

    @JvmStatic
    fun parseOldChatPatientProfile(json: String): OldChatPatientProfile? =
        gson.fromJson(json, OldChatPatientProfile::class.java)

    @JvmStatic
    fun parsePatientCardWrapper(json: String): ChatPatientCardWrapper? =
        gson.fromJson(json, ChatPatientCardWrapper::class.java)

    @JvmStatic
    fun parseReplyMessageWrapper(json: String): ChatReplyMessageWrapper? =
        gson.fromJson(json, ChatReplyMessageWrapper::class.java)

    @JvmStatic
    fun parseAdviceResolutionWrapper(json: String): ChatAdviceResolutionWrapper? =
        gson.fromJson(json, ChatAdviceResolutionWrapper::class.java)

    @JvmStatic
    fun parseFileWrapper(json: String): ChatFileWrapper? =
        gson.fromJson(json, ChatFileWrapper::class.java)
}
