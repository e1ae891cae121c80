/*
 * Gathers the package's top-level message helpers on one object, and each member passes its
 * argument on unchanged. @JvmStatic lets Java callers reach them as static methods. Gson comes two
 * ways: createGson builds a new instance on every call, while getGson returns one that is built
 * lazily and then reused.
 */
package app.chat.gson

import com.google.gson.Gson
import uk.co.lanridor.data.model.ui.ChatFileWrapper
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper
import uk.co.lanridor.data.model.ui.MessageMimeType
import uk.co.lanridor.data.model.ui.OldChatPatientProfile
import uk.co.lanridor.data.model.ui.SystemMessageType
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceResolutionWrapper
import uk.co.lanridor.zaldemex.model.MimMessage

/**
 * The message helpers of MessageUtils.kt under the names the chat models call them by
 * (MessageUtils.getMessageMimeType, MessageUtils.parseFileWrapper...).
 */
object MessageUtils {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls to getGson still build
     * only one instance.
     */
    private val sharedGson: Gson by lazy { app.chat.gson.createGson() }

    @JvmStatic
    fun createGson(): Gson = app.chat.gson.createGson()

    /** One Gson with the message adapters, shared by every caller. */
    @JvmStatic
    fun getGson(): Gson = sharedGson

    @JvmStatic
    fun getMessageMimeType(message: MimMessage): MessageMimeType = app.chat.gson.getMessageMimeType(message)

    @JvmStatic
    fun getSystemMessageType(message: MimMessage): SystemMessageType? = app.chat.gson.getSystemMessageType(message)

    @JvmStatic
    fun parseOldChatPatientProfile(json: String?): OldChatPatientProfile = getOldChatPatientProfile(json)

    @JvmStatic
    fun parsePatientCardWrapper(json: String?): ChatPatientCardWrapper = getChatPatientCardWrapper(json)

    @JvmStatic
    fun parseReplyMessageWrapper(json: String?): ChatReplyMessageWrapper = getReplyMessageWrapper(json)

    @JvmStatic
    fun parseAdviceResolutionWrapper(json: String?): ChatAdviceResolutionWrapper = getAdviceResolutionWrapper(json)

    /**
     * Unlike the other parsers, this one takes a non-null String. A Java caller that passes null
     * fails Kotlin's parameter check before getFileWrapper runs.
     */
    @JvmStatic
    fun parseFileWrapper(json: String): ChatFileWrapper = getFileWrapper(json)
}
