/*
 * Builds the inbox preview of a conversation's latest message from a MimConversation: its send
 * time, display text, message type, parsed structured payloads and the unread count. The
 * constructor reads the mime type of the last message to choose the MessageType. Then
 * prepareMessageBody fills in the text and prepareMessageAdditionalDetails parses the payload, and
 * each of them looks up the mime type again. A second constructor sets the fields directly for
 * callers that already have the values.
 */
package uk.co.lanridor.data.model.ui.chat.inbox;

import app.chat.gson.ChatEntryUtils;
import app.chat.gson.MessageUtils;

import java.util.Date;

import logging.Logger2;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import uk.co.lanridor.data.model.ui.BaseChatEntryModel;
import uk.co.lanridor.data.model.ui.ChatFileWrapper;
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper;
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper;
import uk.co.lanridor.data.model.ui.MessageMimeType;
import uk.co.lanridor.data.model.ui.MessageType;
import uk.co.lanridor.data.model.ui.OldChatPatientProfile;
import uk.co.lanridor.data.model.ui.SystemMessageType;
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceResolutionWrapper;
import uk.co.lanridor.zaldemex.model.MimConversation;
import uk.co.lanridor.zaldemex.model.MimMessage;

/**
 * callSuper = false keeps the BaseChatEntryModel fields out of equals and hashCode.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class ConversationLastMessageModel extends BaseChatEntryModel {

    /**
     * Log tag used when a message has an unrecognised mime type.
     */
    private static final String TAG = "ConversationLastMessage";
    private Date sentAt;
    private String message;
    private MessageType messageType;
    private SystemMessageType systemMessageType;
    /**
     * Taken from the conversation even when it has no last message.
     */
    private int unreadMessagesCount;
    private ChatPatientCardWrapper chatPatientCardWrapper;
    private ChatReplyMessageWrapper chatReplyMessageWrapper;
    private ChatAdviceResolutionWrapper chatAdviceResolutionWrapper;
    private OldChatPatientProfile oldChatPatientProfile;
    /**
     * Has no accessors and is left out of equals, hashCode and toString; only the FILE branch of
     * prepareMessageAdditionalDetails sets it.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private ChatFileWrapper chatFileWrapper;

    public ConversationLastMessageModel(MimConversation conversation) {
        MimMessage lastMessage = conversation.getLastMessage();
        // With no last message, every message field stays null and only the unread count is filled
        // in.
        if (lastMessage != null) {
            this.sentAt = lastMessage.getSentAt();
            int state = ChatEntryUtils.state;
            MessageMimeType messageMimeType = MessageUtils.getMessageMimeType(lastMessage);
            // A null mime type is handled as UNKNOWN, and UNKNOWN or any type not listed maps to
            // MessageType.UNKNOWN.
            switch (null != messageMimeType ? messageMimeType : MessageMimeType.UNKNOWN) {
                case JSON_PATIENT:
                    this.messageType = MessageType.PATIENT_PROFILE;
                    break;
                case JSON_CARD:
                    this.messageType = MessageType.PATIENT_CARD;
                    break;
                case TEXT_PLAIN:
                    this.messageType = MessageType.TEXT;
                    break;
                case JSON_REPLY:
                    this.messageType = MessageType.REPLY;
                    break;
                case JSON_ADVICE_RESOLUTION:
                    this.messageType = MessageType.ADVICE_RESOLUTION;
                    break;
                case JSON_PAGER_ACTION:
                    this.messageType = MessageType.PAGER_ACTION;
                    break;
                case JSON_SYSTEM:
                    this.messageType = MessageType.SYSTEM;
                    break;
                case IMAGE_JPEG:
                    this.messageType = MessageType.IMAGE;
                    break;
                case FILE:
                    this.messageType = MessageType.FILE;
                    break;
                default:
                    this.messageType = MessageType.UNKNOWN;
                    break;
            }

            // Only system messages get a systemMessageType; for every other type it stays null.
            if (this.messageType == MessageType.SYSTEM)
                this.systemMessageType = MessageUtils.getSystemMessageType(lastMessage);

            prepareMessageBody(lastMessage);
            prepareMessageAdditionalDetails(lastMessage);
        }
        this.unreadMessagesCount = conversation.getUnreadCount();
    }

    /**
     * Stores the parsed payload in the one field that matches the mime type; plain text, images,
     * system, pager actions and unknown types store nothing, so at most one wrapper field is set.
     */
    private void prepareMessageAdditionalDetails(MimMessage message) {
        int state = ChatEntryUtils.state;
        MessageMimeType messageMimeType = MessageUtils.getMessageMimeType(message);

        switch (null != messageMimeType ? messageMimeType : MessageMimeType.UNKNOWN) {
            case JSON_PATIENT:
                this.oldChatPatientProfile = MessageUtils.parseOldChatPatientProfile(message.getBody());
                break;
            case JSON_CARD:
                this.chatPatientCardWrapper = MessageUtils.parsePatientCardWrapper(message.getBody());
                break;
            case JSON_REPLY:
                this.chatReplyMessageWrapper = MessageUtils.parseReplyMessageWrapper(message.getBody());
                break;
            case JSON_ADVICE_RESOLUTION:
                this.chatAdviceResolutionWrapper = MessageUtils.parseAdviceResolutionWrapper(message.getBody());
                break;
            case FILE:
                this.chatFileWrapper = MessageUtils.parseFileWrapper(message.getBody());
                break;
        }
    }

    /**
     * Chooses the preview text: plain text uses the body as is, while patient, card, resolution,
     * image and system messages leave message null.
     */
    private void prepareMessageBody(MimMessage message) {
        int state = ChatEntryUtils.state;
        MessageMimeType messageMimeType = MessageUtils.getMessageMimeType(message);

        switch (null != messageMimeType ? messageMimeType : MessageMimeType.UNKNOWN) {
            case TEXT_PLAIN:
                this.message = message.getBody();
                break;
            case JSON_PATIENT:
            case JSON_CARD:
            case JSON_ADVICE_RESOLUTION:
            case IMAGE_JPEG:
            case JSON_SYSTEM:
                break;
            case JSON_REPLY: {
                ChatReplyMessageWrapper wrapper = MessageUtils.parseReplyMessageWrapper(message.getBody());
                // Only version 1 reply wrappers give preview text; other versions leave message
                // null.
                if (wrapper.getVersion() == 1) {
                    this.message = wrapper.getMessage();
                }
                break;
            }
            case FILE:
                ChatFileWrapper fileWrapper = MessageUtils.parseFileWrapper(message.getBody());
                // A file preview shows the file name instead of the raw body.
                this.message = fileWrapper.getFile().getFilename();
                break;
            // A null or UNKNOWN mime type is logged and the raw body is shown; since the local
            // variable still holds the original value, a null type is logged as null.
            case UNKNOWN:
                Logger2.log(TAG, "ConversationLastMessageModel: unknown mime type: " + messageMimeType);
                this.message = message.getBody();
                break;
            // Types with no case here, such as JSON_PAGER_ACTION, take the same path: they are
            // logged and the raw body is shown.
            default:
                Logger2.log(TAG, "ConversationLastMessageModel: unknown mime type: " + messageMimeType);
                this.message = message.getBody();
        }
    }

    public boolean canEqual(Object o) {
        return o instanceof ConversationLastMessageModel;
    }

    /**
     * Sets every field except chatFileWrapper, which stays null.
     */
    public ConversationLastMessageModel(Date sentAt, String message, MessageType messageType,
            SystemMessageType systemMessageType, int unreadMessagesCount, ChatPatientCardWrapper chatPatientCardWrapper,
            ChatReplyMessageWrapper chatReplyMessageWrapper, ChatAdviceResolutionWrapper chatAdviceResolutionWrapper,
            OldChatPatientProfile oldChatPatientProfile) {
        this.sentAt = sentAt;
        this.message = message;
        this.messageType = messageType;
        this.systemMessageType = systemMessageType;
        this.unreadMessagesCount = unreadMessagesCount;
        this.chatPatientCardWrapper = chatPatientCardWrapper;
        this.chatReplyMessageWrapper = chatReplyMessageWrapper;
        this.chatAdviceResolutionWrapper = chatAdviceResolutionWrapper;
        this.oldChatPatientProfile = oldChatPatientProfile;
    }
}
