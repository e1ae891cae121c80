/*
 * Holds the UI-side state of one chat message, built empty, from a MimMessage plus the local
 * identity, or by copying another MessageModel. The MimMessage path maps the read state to
 * MessageStatus, then routes the content by MIME type into the payload fields for that type and
 * sets messageType to match. The copy path and deepCopy transfer fields by reference, and
 * update(model) refuses to replace an id that is already set. Equality and hashing cover every
 * field except isEnabled, and canEqual keeps equals symmetric when subclasses add state.
 */
package uk.co.lanridor.data.model.ui

import android.graphics.Bitmap
import android.support.v4.media.session.a_2
import app.chat.gson.MessageUtils
import diagnostics.DebugLog
import java.util.Date
import androidx.collection.LruCache
import logging.Logger
import app.mapper.MessageReadState
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceResolutionWrapper
import uk.co.lanridor.data.model.ui.chat.pager.ChatPagerArchiveWrapper
import uk.co.lanridor.zaldemex.model.MimIdentity
import uk.co.lanridor.zaldemex.model.MimMessage

/**
 * Entity representing all the data necessary to represent a single Message in UI.
 */
open class MessageModel(
        var messageType: MessageType?,
        var systemMessageType: SystemMessageType?,
        var id: String?,
        var senderName: String?,
        var date: Date?,
        var message: String?,
        var chatPatientCardWrapper: ChatPatientCardWrapper?,
        var chatReplyMessageWrapper: ChatReplyMessageWrapper?,
        var chatAdviceResolutionWrapper: ChatAdviceResolutionWrapper?,
        var chatPagerArchiveWrapper: ChatPagerArchiveWrapper?,
        var chatFileWrapper: ChatFileWrapper?,
        var oldChatPatientProfile: OldChatPatientProfile?,
        var imageUrl: String?,
        var messageStatus: MessageStatus?,
        var senderAvailability: Availability?,
        @get:JvmName("isStarred") var starred: Boolean,
        var senderBackendId: Long,
        var isMyMessage: Boolean,
        var isEnabled: Boolean,
        var isShowHeader: Boolean,
        var isShowFooter: Boolean
) : BaseChatEntryModel() {

    /**
     * Each value matches a MessageReadState of the same name in update(identity, message); any
     * other read state becomes PENDING.
     */
    enum class MessageStatus { PREPARING, PENDING, SENT, DELIVERED, READ, FAILED }

    /**
     * Empty model with null references, starred and isMyMessage false, senderBackendId 0, and
     * isEnabled, isShowHeader and isShowFooter true; the other constructors start from it, so
     * update sees a null id.
     */
    constructor() : this(null, null, null, null, null, null,
            null, null,  null, null, null, null, null, null, null, false,
            0, false, true, true, true)

    /**
     * Transforms a MimMessage into a MessageModel object. If the original message has a status
     * that isn't handled, the status will be pending.
     */
    constructor(identity: MimIdentity, message: MimMessage) : this() {
        update(identity, message)
    }

    /**
     * Because the empty constructor runs first, id is null and update(model) accepts whatever id
     * the source has, copying every field by reference.
     */
    constructor(model: MessageModel) : this() {
        update(model)
    }

    /**
     * A subclass that adds state can override this to return false for plain MessageModel
     * instances, which makes equals fail in both directions.
     */
    open fun canEqual(other: Any?): Boolean {
        return other is MessageModel
    }

    /**
     * Fields are assigned one by one, so the Date and wrapper objects are shared with the copy
     * rather than cloned; only reassigning a field on one side leaves the other untouched.
     */
    fun deepCopy(): MessageModel {
        val copy = MessageModel()
        copy.id = id
        copy.senderBackendId = senderBackendId
        copy.senderName = senderName
        copy.date = date
        copy.message = message
        copy.messageType = messageType
        copy.messageStatus = messageStatus
        copy.systemMessageType = systemMessageType
        copy.senderAvailability = senderAvailability
        copy.imageUrl = imageUrl
        copy.isMyMessage = isMyMessage
        copy.chatPatientCardWrapper = chatPatientCardWrapper
        copy.chatReplyMessageWrapper = chatReplyMessageWrapper
        copy.chatAdviceResolutionWrapper = chatAdviceResolutionWrapper
        copy.chatPagerArchiveWrapper = chatPagerArchiveWrapper
        copy.chatFileWrapper = chatFileWrapper
        copy.oldChatPatientProfile = oldChatPatientProfile
        copy.starred = starred
        copy.isEnabled = isEnabled
        copy.isShowHeader = isShowHeader
        copy.isShowFooter = isShowFooter
        return copy
    }

    // "enabled" is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Any object that is not a MessageModel, including null, is unequal.
        if (other !is MessageModel) return false
        // The other object, not this one, decides whether the comparison is allowed, so
        // a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) return false
        if (messageType != other.messageType) return false
        if (systemMessageType != other.systemMessageType) return false
        if (id != other.id) return false
        if (senderName != other.senderName) return false
        if (date != other.date) return false
        if (message != other.message) return false
        if (chatPatientCardWrapper != other.chatPatientCardWrapper) return false
        if (chatReplyMessageWrapper != other.chatReplyMessageWrapper) return false
        if (chatAdviceResolutionWrapper != other.chatAdviceResolutionWrapper) return false
        if (chatPagerArchiveWrapper != other.chatPagerArchiveWrapper) return false
        if (chatFileWrapper != other.chatFileWrapper) return false
        if (oldChatPatientProfile != other.oldChatPatientProfile) return false
        if (imageUrl != other.imageUrl) return false
        if (messageStatus != other.messageStatus) return false
        if (senderAvailability != other.senderAvailability) return false
        if (starred != other.starred) return false
        if (senderBackendId != other.senderBackendId) return false
        if (isMyMessage != other.isMyMessage) return false
        if (isShowHeader != other.isShowHeader) return false
        return isShowFooter == other.isShowFooter
    }

    /**
     * Each field adds its hash after multiplying the running result by 59, with 43 for null and 79
     * or 97 for true or false; isEnabled is left out, so models that equals treats as equal always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = 59 + (messageType?.hashCode() ?: 43)
        result = result * 59 + (systemMessageType?.hashCode() ?: 43)
        result = result * 59 + (id?.hashCode() ?: 43)
        result = result * 59 + (senderName?.hashCode() ?: 43)
        result = result * 59 + (date?.hashCode() ?: 43)
        result = result * 59 + (message?.hashCode() ?: 43)
        result = result * 59 + (chatPatientCardWrapper?.hashCode() ?: 43)
        result = result * 59 + (chatReplyMessageWrapper?.hashCode() ?: 43)
        result = result * 59 + (chatAdviceResolutionWrapper?.hashCode() ?: 43)
        result = result * 59 + (chatPagerArchiveWrapper?.hashCode() ?: 43)
        result = result * 59 + (chatFileWrapper?.hashCode() ?: 43)
        result = result * 59 + (oldChatPatientProfile?.hashCode() ?: 43)
        result = result * 59 + (imageUrl?.hashCode() ?: 43)
        result = result * 59 + (messageStatus?.hashCode() ?: 43)
        result = result * 59 + (senderAvailability?.hashCode() ?: 43)
        result = result * 59 + if (starred) 79 else 97
        // Folds the 64-bit id into 32 bits: senderBackendId 5 contributes 5, while for 2^32 + 1
        // the high word 1 xors with the low word 1 and the truncated result is 0.
        result = result * 59 + (senderBackendId xor (senderBackendId ushr 32)).toInt()
        result = result * 59 + if (isMyMessage) 79 else 97
        result = result * 59 + if (isShowHeader) 79 else 97
        result = result * 59 + if (isShowFooter) 79 else 97
        return result
    }

    /**
     * Unlike equals and hashCode, the text includes enabled, so two equal models can print
     * differently.
     */
    override fun toString(): String {
        return "MessageModel{messageType=" + messageType +
                ", systemMessageType=" + systemMessageType +
                ", id='" + id +
                "', senderName='" + senderName +
                "', date=" + date +
                ", message='" + message +
                "', chatPatientCardWrapper=" + chatPatientCardWrapper +
                ", chatReplyMessageWrapper=" + chatReplyMessageWrapper +
                ", chatAdviceResolutionWrapper=" + chatAdviceResolutionWrapper +
                ", chatPagerArchiveWrapper=" + chatPagerArchiveWrapper +
                ", chatFileWrapper=" + chatFileWrapper +
                ", oldChatPatientProfile=" + oldChatPatientProfile +
                ", imageUrl='" + imageUrl +
                "', messageStatus=" + messageStatus +
                ", senderAvailability=" + senderAvailability +
                ", starred=" + starred +
                ", senderBackendId=" + senderBackendId +
                ", myMessage=" + isMyMessage +
                ", enabled=" + isEnabled +
                ", showHeader=" + isShowHeader +
                ", showFooter=" + isShowFooter + '}'
    }

    /**
     * Overwrites id, sender name, date, status, availability, starred, ownership and sender id on
     * every call, but the MIME-type branch writes only the fields for its type, so payload fields
     * set earlier stay unless the new type overwrites them.
     */
    fun update(identity: MimIdentity, message: MimMessage) {
        id = message.id
        senderName = a_2.A(message.sender)
        date = message.date
        // Maps the read state name for name; an unexpected value is logged and falls back to
        // PENDING.
        messageStatus = when (message.status) {
            MessageReadState.PREPARING -> MessageStatus.PREPARING
            MessageReadState.PENDING -> MessageStatus.PENDING
            MessageReadState.SENT -> MessageStatus.SENT
            MessageReadState.DELIVERED -> MessageStatus.DELIVERED
            MessageReadState.READ -> MessageStatus.READ
            MessageReadState.FAILED -> MessageStatus.FAILED
            else -> {
                Logger.log("MessageUtils", "Unexpected message status: " + message.status)
                MessageStatus.PENDING
            }
        }
        // Availability and starred are reset on every call rather than read from the MimMessage.
        senderAvailability = Availability.UNAVAILABLE
        starred = false
        // Ownership depends on MimIdentity equality between the local identity and the sender.
        isMyMessage = identity == message.sender
        // The sender's id is widened to Long and then takes part in equality and hashing.
        senderBackendId = message.sender.id.toLong()

        // The MIME type chooses messageType and which field receives the raw content or its parsed
        // form.
        val mimeType = MessageUtils.getMessageMimeType(message)
        when (mimeType) {
            MessageMimeType.TEXT_PLAIN -> {
                messageType = MessageType.TEXT
                this.message = message.content
            }
            MessageMimeType.JSON_PATIENT -> {
                messageType = MessageType.PATIENT_PROFILE
                oldChatPatientProfile = MessageUtils.parseOldChatPatientProfile(message.content)
            }
            MessageMimeType.JSON_CARD -> {
                messageType = MessageType.PATIENT_CARD
                chatPatientCardWrapper = MessageUtils.parsePatientCardWrapper(message.content)
            }
            MessageMimeType.JSON_REPLY -> {
                messageType = MessageType.REPLY
                chatReplyMessageWrapper = MessageUtils.parseReplyMessageWrapper(message.content)
                // The reply's text is also copied into message, so a reply carries both the
                // wrapper and plain text.
                this.message = chatReplyMessageWrapper!!.message
            }
            MessageMimeType.JSON_ADVICE_RESOLUTION -> {
                messageType = MessageType.ADVICE_RESOLUTION
                chatAdviceResolutionWrapper = MessageUtils.parseAdviceResolutionWrapper(message.content)
            }
            // Unlike the other JSON types, this payload is logged and then parsed here directly
            // with the shared Gson instance into a ChatPagerArchiveWrapper.
            MessageMimeType.JSON_PAGER_ACTION -> {
                messageType = MessageType.PAGER_ACTION
                val json = message.content
                val logTree = DebugLog.tree
                logTree.tag("MessageUtils")
                logTree.log(4, null, "getPagerArchiveWrapper: ")
                val wrapper: ChatPagerArchiveWrapper =
                        MessageUtils.getGson().fromJson(json, ChatPagerArchiveWrapper::class.java)
                chatPagerArchiveWrapper = wrapper
            }
            // For images the content itself is stored as the URL, with no parsing.
            MessageMimeType.IMAGE_JPEG -> {
                messageType = MessageType.IMAGE
                imageUrl = message.content
            }
            MessageMimeType.FILE -> {
                messageType = MessageType.FILE
                chatFileWrapper = MessageUtils.parseFileWrapper(message.content)
            }
            // System messages keep the raw content as text and also record a subtype derived from
            // the whole MimMessage.
            MessageMimeType.JSON_SYSTEM -> {
                messageType = MessageType.SYSTEM
                systemMessageType = MessageUtils.getSystemMessageType(message)
                this.message = message.content
            }
            else -> {
                // Unrecognised types are logged and become UNKNOWN while still keeping the raw
                // content as text.
                Logger.log(TAG, TAG + ": unknown mime type: " + mimeType)
                messageType = MessageType.UNKNOWN
                this.message = message.content
            }
        }
    }

    /**
     * This is designed for updates. If this model already has an id, both ids must match.
     */
    fun update(model: MessageModel) {
        // A null id means a fresh model, so any source id is accepted; otherwise a different id,
        // including null, throws IllegalStateException before any field changes.
        if (id != null) {
            if (id != model.id) {
                Logger.log(TAG, "update: invalid message id")
                throw IllegalStateException("Updated message's id is different than the original one")
            }
        }

        // Every field, isEnabled included, is then copied by reference, so this model mirrors the
        // source.
        id = model.id
        senderBackendId = model.senderBackendId
        senderName = model.senderName
        date = model.date
        message = model.message
        messageType = model.messageType
        messageStatus = model.messageStatus
        systemMessageType = model.systemMessageType
        senderAvailability = model.senderAvailability
        imageUrl = model.imageUrl
        isMyMessage = model.isMyMessage
        chatPatientCardWrapper = model.chatPatientCardWrapper
        chatReplyMessageWrapper = model.chatReplyMessageWrapper
        chatAdviceResolutionWrapper = model.chatAdviceResolutionWrapper
        chatPagerArchiveWrapper = model.chatPagerArchiveWrapper
        chatFileWrapper = model.chatFileWrapper
        oldChatPatientProfile = model.oldChatPatientProfile
        starred = model.starred
        isEnabled = model.isEnabled
        isShowHeader = model.isShowHeader
        isShowFooter = model.isShowFooter
    }

    companion object {
        private const val TAG = "MessageModel"
        private val photoMemoryCache =
            object : LruCache<String, Bitmap>(
                    ((Runtime.getRuntime().maxMemory() / 1024).toInt()) / 8) {
                override fun sizeOf(key: String, bitmap: Bitmap): Int {
                    // The cache size will be measured in kilobytes rather than number of items.
                    return bitmap.byteCount / 1024
                }
            }
    }
}
