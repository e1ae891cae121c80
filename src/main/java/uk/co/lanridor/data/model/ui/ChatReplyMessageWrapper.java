/*
 * Wraps a reply's own text together with the message it quotes and a format version, and supplies
 * a Gson serializer and deserializer for that envelope. Writing emits version, message and
 * quoted_message, and delegates the quote to ChatReplyMessage.toJsonObject. Reading requires
 * message and version, and parses the quote only when the version equals VERSION_1. The static
 * getters expose both methods as Gson adapter instances.
 */
package uk.co.lanridor.data.model.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class ChatReplyMessageWrapper {
    public static final String VERSION = "version";
    public static final String MESSAGE = "message";
    public static final String QUOTED_MESSAGE = "quoted_message";
    public static final int VERSION_NUMBER = 1;
    public static final int VERSION_1 = 1;

    // Accessors on the instance fields only: a class-level @Data makes Kotlin's Lombok support
    // also read the VERSION and MESSAGE constants as properties, which clash with these.
    @Getter
    @Setter
    private Integer version;
    @Getter
    @Setter
    private String message;

    @Getter
    @Setter
    Object quotedMessage;

    public static JsonSerializer<ChatReplyMessageWrapper> getReplyMessageWrapperJsonSerializer() {
        return ChatReplyMessageWrapper::serializeReplyMessageWrapper;
    }

    public static JsonDeserializer<ChatReplyMessageWrapper> getReplyMessageWrapperJsonDeserializer() {
        return ChatReplyMessageWrapper::deserializeReplyMessageWrapper;
    }

    public static JsonElement serializeReplyMessageWrapper(ChatReplyMessageWrapper wrapper, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject wrapperObject = new JsonObject();
        // quotedMessage is typed Object but must hold a non-null ChatReplyMessage when
        // serializing, or the cast or the call fails.
        JsonObject quotedMessage = ((ChatReplyMessage) wrapper.getQuotedMessage()).toJsonObject();
        wrapperObject.addProperty(VERSION, wrapper.version);
        wrapperObject.addProperty(MESSAGE, wrapper.message);
        wrapperObject.add(QUOTED_MESSAGE, quotedMessage);
        return wrapperObject;
    }

    public static ChatReplyMessageWrapper deserializeReplyMessageWrapper(JsonElement json,
                                                                Type typeOfT,
                                                                JsonDeserializationContext context
                                                     ) throws JsonParseException {
        // Non-object input, including null and JSON null, gives a null wrapper rather than an
        // exception.
        if (json == null || !json.isJsonObject() || json.isJsonNull()) {
            return null;
        }

        JsonObject wrapper = json.getAsJsonObject();
        // Both message and version must be present, since JsonObject.get returns null for a
        // missing key and the getAs call then throws.
        String message = wrapper.get(MESSAGE).getAsString();
        Integer version = wrapper.get(VERSION).getAsInt();

        // Only version 1 payloads carry a readable quoted message
        if (version.compareTo(VERSION_1) == 0) {
            ChatReplyMessage quotedMessage = ChatReplyMessage.fromJsonObject(wrapper.get(QUOTED_MESSAGE).getAsJsonObject());
            return new ChatReplyMessageWrapper(version, message, quotedMessage);
        } else {
            // Any other version keeps the reply text and version but leaves quotedMessage null, so
            // callers must handle a reply without a quote.
            return new ChatReplyMessageWrapper(version, message, null);
        }
    }
}
