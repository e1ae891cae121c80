/*
 * Wraps a chat patient card with a format version and supplies a Gson serializer and deserializer
 * for that envelope. Writing produces an object with version and patient_card, and delegates the
 * card to ChatPatientCard.toJsonObject. Reading checks the version and parses the card only when
 * it equals VERSION_1. The static getters expose both methods as JsonSerializer and
 * JsonDeserializer instances.
 */
package uk.co.lanridor.data.model.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class ChatPatientCardWrapper {
    public static final String VERSION = "version";
    public static final String PATIENT_CARD = "patient_card";
    public static final int VERSION_NUMBER = 1;
    public static final int VERSION_1 = 1;

    // Accessors on the two instance fields only: a class-level @Data makes Kotlin's Lombok support
    // also read the VERSION constant as a `version` property, which clashes with this one.
    @Getter
    @Setter
    Integer version;

    @Getter
    @Setter
    @SerializedName(PATIENT_CARD)
    Object patientCard;

    public static JsonSerializer<ChatPatientCardWrapper> getPatientCardWrapperJsonSerializer() {
        return ChatPatientCardWrapper::serializePatientCardWrapper;
    }

    public static JsonDeserializer<ChatPatientCardWrapper> getPatientCardWrapperJsonDeserializer() {
        return ChatPatientCardWrapper::deserializePatientCardWrapper;
    }

    public static JsonElement serializePatientCardWrapper(ChatPatientCardWrapper wrapper, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject wrapperObject = new JsonObject();
        // patientCard is typed Object but must hold a non-null ChatPatientCard here; anything else
        // fails with a ClassCastException or NullPointerException.
        JsonObject patientCard = ((ChatPatientCard) wrapper.getPatientCard()).toJsonObject();
        wrapperObject.addProperty(VERSION, wrapper.version);
        wrapperObject.add(PATIENT_CARD, patientCard);
        return wrapperObject;
    }

    public static ChatPatientCardWrapper deserializePatientCardWrapper(JsonElement json,
                                                                Type typeOfT,
                                                                JsonDeserializationContext context
                                                     ) throws JsonParseException {
        // Anything that is not a JSON object, including null and JSON null, yields a null wrapper
        // instead of an exception.
        if (json == null || !json.isJsonObject() || json.isJsonNull()) {
            return null;
        }
        JsonObject wrapper = json.getAsJsonObject();
        // The version key is required: JsonObject.get returns null when it is absent, and calling
        // getAsInt on that throws.
        Integer version = wrapper.get(VERSION).getAsInt();

        // Only version 1 payloads carry a readable patient card
        if (version.compareTo(VERSION_1) == 0) {
            ChatPatientCard patientCard = ChatPatientCard.fromJsonObject(wrapper.get(PATIENT_CARD).getAsJsonObject());
            return new ChatPatientCardWrapper(version, patientCard);
        } else {
            // For any other version, for example 2, the version is kept but the card is dropped,
            // leaving patientCard null.
            return new ChatPatientCardWrapper(version, null);
        }
    }
}
