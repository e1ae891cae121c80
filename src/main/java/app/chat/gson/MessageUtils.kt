/*
 * Converts MimMessage fields into the app's chat enums and parses JSON strings into chat wrapper
 * objects. The two type lookups map a MimMessage value onto an app enum, falling back to UNKNOWN
 * or null. Each wrapper getter logs its call and then parses with a Gson from createGson. That
 * Gson carries the long-timestamp Date adapters and each wrapper's own JSON adapters.
 * getFileWrapper alone parses with a plain Gson, and every createGson call builds a fresh
 * instance, so no Gson is shared between calls.
 */
package app.chat.gson

import app.mapper.ChatEventType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import logging.Loggers
import uk.co.lanridor.data.model.ui.ChatFileWrapper
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper
import uk.co.lanridor.data.model.ui.MessageMimeType
import uk.co.lanridor.data.model.ui.OldChatPatientProfile
import uk.co.lanridor.data.model.ui.SystemMessageType
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceResolutionWrapper
import uk.co.lanridor.data.model.ui.chat.pager.ChatPagerArchiveWrapper
import uk.co.lanridor.zaldemex.model.MimMessage

/**
 * Returns the first MessageMimeType whose type equals the message's mime type, so any type not
 * listed in the enum becomes UNKNOWN.
 */
fun getMessageMimeType(message: MimMessage): MessageMimeType {
    message.getMimeType().let { zaldemexMessageType ->
        MessageMimeType.values().forEach {
            if (it.type == zaldemexMessageType) {
                return it
            }
        }
    }
    return MessageMimeType.UNKNOWN
}

/**
 * Maps only two event types: Invite becomes THIS_USER_ADDED_TO_CHAT and AffiliationChange becomes
 * AFFILIATION_CHANGE. A missing event type returns null without logging. Any other type is logged
 * under the MessageUtils tag and also returns null, so callers must handle null.
 */
fun getSystemMessageType(zaldemexMessage: MimMessage): SystemMessageType? {
    zaldemexMessage.getChatEventType()?.let { mimSystemMessageType ->
        when (mimSystemMessageType) {
            ChatEventType.Invite -> return SystemMessageType.THIS_USER_ADDED_TO_CHAT
            ChatEventType.AffiliationChange -> return SystemMessageType.AFFILIATION_CHANGE
            else -> {
                val logger = Loggers.logger
                logger.tag("MessageUtils")
                logger.log(5, null, "Unhandled MimSystemMessageType")
            }
        }
    }
    return null
}

fun getAdviceResolutionWrapper(messageString: String?): ChatAdviceResolutionWrapper {
    val logger = Loggers.logger
    logger.tag("MessageUtils")
    logger.log(4, null, "getAdviceResolutionWrapper: ")
    // Gson throws a JsonSyntaxException on malformed JSON, and none of these getters catch it, so
    // it reaches the caller.
    return createGson().fromJson(messageString, ChatAdviceResolutionWrapper::class.java)
}

fun getChatPatientCardWrapper(cardString: String?): ChatPatientCardWrapper {
    val logger = Loggers.logger
    logger.tag("MessageUtils")
    logger.log(4, null, "getChatPatientCardWrapper: ")
    return createGson().fromJson(cardString, ChatPatientCardWrapper::class.java)
}

fun getReplyMessageWrapper(replyMessageString: String?): ChatReplyMessageWrapper {
    val logger = Loggers.logger
    logger.tag("MessageUtils")
    logger.log(4, null, "getChatPatientCardWrapper: ")
    return createGson().fromJson(replyMessageString, ChatReplyMessageWrapper::class.java)
}

fun getOldChatPatientProfile(cardString: String?): OldChatPatientProfile {
    val logger = Loggers.logger
    logger.tag("MessageUtils")
    logger.log(4, null, "getOldChatPatientProfile: ")
    return createGson().fromJson(cardString, OldChatPatientProfile::class.java)
}

fun getFileWrapper(json: String): ChatFileWrapper {
    val logger = Loggers.logger
    logger.tag("MessageUtils")
    logger.log(4, null, "getFileWrapper: ")
    // A plain Gson has none of the adapters from createGson, so a Date field here is not read as a
    // long timestamp.
    return Gson().fromJson(json, ChatFileWrapper::class.java)
}

fun createGson(): Gson {
    // Each wrapper type gets a serializer and a deserializer from its own factory methods. The
    // Date pair uses position 0 of the MultiType adapters, which reads and writes epoch
    // milliseconds.
    val gsonBuilder = GsonBuilder()
        // Dates are saved as a long timestamp
        .registerTypeAdapter(Date::class.java, MultiTypeDeserializer(0))
        .registerTypeAdapter(Date::class.java, MultiTypeSerializer(0))
        // Patient cards
        .registerTypeAdapter(
            ChatPatientCardWrapper::class.java,
            ChatPatientCardWrapper.getPatientCardWrapperJsonDeserializer()
        )
        .registerTypeAdapter(
            ChatPatientCardWrapper::class.java,
            ChatPatientCardWrapper.getPatientCardWrapperJsonSerializer()
        )
        // Reply messages
        .registerTypeAdapter(
            ChatReplyMessageWrapper::class.java,
            ChatReplyMessageWrapper.getReplyMessageWrapperJsonDeserializer()
        )
        .registerTypeAdapter(
            ChatReplyMessageWrapper::class.java,
            ChatReplyMessageWrapper.getReplyMessageWrapperJsonSerializer()
        )
        // Advice Resolution messages
        .registerTypeAdapter(
            ChatAdviceResolutionWrapper::class.java,
            ChatAdviceResolutionWrapper.getAdviceResolutionWrapperJsonDeserializer()
        )
        .registerTypeAdapter(
            ChatAdviceResolutionWrapper::class.java,
            ChatAdviceResolutionWrapper.getAdviceResolutionWrapperJsonSerializer()
        )
        // Pager action messages
        .registerTypeAdapter(
            ChatPagerArchiveWrapper::class.java,
            ChatPagerArchiveWrapper.getPagerActionWrapperJsonDeserializer()
        )
        .registerTypeAdapter(
            ChatPagerArchiveWrapper::class.java,
            ChatPagerArchiveWrapper.getPagerActionWrapperJsonSerializer()
        )

    return gsonBuilder.create()
}
