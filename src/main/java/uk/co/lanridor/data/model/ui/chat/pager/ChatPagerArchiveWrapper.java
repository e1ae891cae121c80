/*
 * Versioned envelope around a pager archive payload, with factories for a Gson serializer and
 * deserializer. The payload is held as Object. getAction and getUser cast it to ChatPagerArchive
 * when the version is VERSION_1, and otherwise return UNKNOWN. Serialization writes the version
 * number and the payload's JSON under pager_action. Deserialization reads pager_action back into a
 * ChatPagerArchive and always tags it VERSION_1.
 */
package uk.co.lanridor.data.model.ui.chat.pager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class ChatPagerArchiveWrapper {

    public static final String VERSION = "version";
    public static final String PAGER_ACTION = "pager_action";


    /**
     * Boxed; getAction and getUser unbox it when comparing with VERSION_1, so it needs a value
     * before either is called.
     */
    private Integer version;

    public static final int VERSION_1 = 1;

    /**
     * Stored under the JSON key pager_action; the serializer and the version-1 getters expect a
     * ChatPagerArchive here.
     */
    @SerializedName(PAGER_ACTION)
    Object pagerAction;

    public ChatPagerArchiveWrapper(Integer version, Object pagerAction) {
        this.version = version;
        this.pagerAction = pagerAction;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Object getPagerAction() {
        return pagerAction;
    }

    public void setPagerAction(Object pagerAction) {
        this.pagerAction = pagerAction;
    }

    public ChatPagerAction getAction() {
        if (getVersion() == VERSION_1) {
            ChatPagerArchive chatPagerArchive = (ChatPagerArchive) pagerAction;
            return chatPagerArchive.getAction();
        }
        return ChatPagerAction.UNKNOWN;
    }

    public ChatPagerActionPerformer getUser() {
        if (getVersion() == VERSION_1) {
            ChatPagerArchive chatPagerArchive = (ChatPagerArchive) pagerAction;
            return chatPagerArchive.getPerformer();
        }
        return ChatPagerActionPerformer.UNKNOWN;
    }

    /**
     * Both factories return method references, so the wrapper can be registered with a GsonBuilder
     * as a type adapter.
     */
    public static JsonSerializer<ChatPagerArchiveWrapper> getPagerActionWrapperJsonSerializer() {
        return ChatPagerArchiveWrapper::serializeWrapper;
    }

    public static JsonDeserializer<ChatPagerArchiveWrapper> getPagerActionWrapperJsonDeserializer() {
        return ChatPagerArchiveWrapper::deserializeWrapper;
    }

    /**
     * Returns null for a null or non-object element. The version key in the input is never read,
     * so the result is always VERSION_1, and pager_action must be present as an object.
     */
    public static ChatPagerArchiveWrapper deserializeWrapper(JsonElement jsonElement, Type type,
                                                              JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        if (jsonElement == null || !jsonElement.isJsonObject() || jsonElement.isJsonNull()) {
            return null;
        }
        JsonObject pagerActionObject = jsonElement.getAsJsonObject();
        JsonObject obj = pagerActionObject.get(PAGER_ACTION).getAsJsonObject();
        ChatPagerArchive chatPagerArchive = ChatPagerArchive.fromJsonObject(obj);
        ChatPagerArchiveWrapper chatPagerArchiveWrapper = new ChatPagerArchiveWrapper(VERSION_1, chatPagerArchive);
        return chatPagerArchiveWrapper;
    }

    /**
     * The payload must be a ChatPagerArchive. The version is written as given, and a null version
     * is written as JSON null.
     */
    public static JsonElement serializeWrapper(ChatPagerArchiveWrapper chatPagerArchiveWrapper, Type type,
                                                JsonSerializationContext jsonSerializationContext) {
        JsonObject obj = new JsonObject();
        ChatPagerArchive chatPagerArchive = (ChatPagerArchive) chatPagerArchiveWrapper.getPagerAction();
        JsonObject chatPagerArchiveObj = chatPagerArchive.toJsonObject();
        obj.addProperty(VERSION, chatPagerArchiveWrapper.version);
        obj.add(PAGER_ACTION, chatPagerArchiveObj);
        return obj;
    }

    @Override
    public String toString() {
        return "ChatPagerActionWrapper(version=" + getVersion() + ", pagerAction=" + getPagerAction() + ")";
    }
}
