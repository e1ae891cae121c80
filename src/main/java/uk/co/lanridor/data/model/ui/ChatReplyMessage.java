/*
 * Holds a quoted chat message and converts it to and from a Gson JsonObject using the snake_case
 * key constants. The fields carry no @SerializedName, so these two methods, not reflective Gson,
 * define the wire keys; the message key maps to senderMessage.
 */
package uk.co.lanridor.data.model.ui;

import com.google.gson.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import app.support2.AppUtils;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Data
public class ChatReplyMessage {
    public static final String ID = "id";
    public static final String SUBJECT = "subject";
    public static final String TIMESTAMP = "timestamp";
    public static final String MESSAGE = "message";
    public static final String SENDER_NAME = "sender_name";

    String messageId;

    String subject;

    Long timestamp;

    String senderMessage;

    String senderName;

    public static ChatReplyMessage fromJsonObject(JsonObject jsonObject) {
        ChatReplyMessage chatreplyMessage = new ChatReplyMessage();
        String messageId = AppUtils.getStringOrEmpty(jsonObject, ID);
        String subject = AppUtils.getStringOrEmpty(jsonObject, SUBJECT);
        // A missing or JSON-null timestamp reads as 0, while the string fields go through
        // getStringOrEmpty.
        Long timestamp = AppUtils.hasNonNullMember(jsonObject, TIMESTAMP) ? jsonObject.get(TIMESTAMP).getAsLong() : 0L;
        String senderName = AppUtils.getStringOrEmpty(jsonObject, SENDER_NAME);
        String senderMessage = AppUtils.getStringOrEmpty(jsonObject, MESSAGE);

        chatreplyMessage.setMessageId(messageId);
        chatreplyMessage.setSubject(subject);
        chatreplyMessage.setTimestamp(timestamp);
        chatreplyMessage.setSenderName(senderName);
        chatreplyMessage.setSenderMessage(senderMessage);

        return chatreplyMessage;
    }

    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        // addProperty writes null fields as JSON null, so a null timestamp reads back as 0.
        jsonObject.addProperty(ID, messageId);
        jsonObject.addProperty(SUBJECT, subject);
        jsonObject.addProperty(TIMESTAMP, timestamp);
        jsonObject.addProperty(MESSAGE, senderMessage);
        jsonObject.addProperty(SENDER_NAME, senderName);
        return jsonObject;
    }
}
