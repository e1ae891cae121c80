/*
 * Wraps an advice resolution payload with a version number so that its JSON form can change over
 * time. The static serializer and deserializer are exposed as Gson adapter method references. They
 * write and read an object shaped like {"version": 1, "advice_resolution": {...}} and leave the
 * inner object to ChatAdviceResolution. Only version 1 payloads are decoded; getAction then reads
 * the action from the decoded payload and reports UNKNOWN for any other version.
 */
package uk.co.lanridor.data.model.ui.chat.advice;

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
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class ChatAdviceResolutionWrapper {

	public static final int VERSION_1 = 1;
	public static final String VERSION = "version";
	public static final String ADVICE_RESOLUTION = "advice_resolution";

	/**
	 * Equal to VERSION_1, the only version the deserializer decodes.
	 */
	public static final int VERSION_NUMBER = VERSION_1;

	// Accessors on the instance fields only: a class-level @Data makes Kotlin's Lombok support also
	// read the VERSION constant as a `version` property, which clashes with this one.
	@Getter
	@Setter
	private Integer version;

	/**
	 * The deserializer stores a ChatAdviceResolution here for version 1 and null otherwise;
	 * getAction and the serializer cast it back to ChatAdviceResolution.
	 */
	@Getter
	@Setter
	@SerializedName(ADVICE_RESOLUTION)
	Object adviceResolution;

	public ChatAdviceResolutionWrapper(Integer version, Object adviceResolution) {
		this.version = version;
		this.adviceResolution = adviceResolution;
	}

	public static JsonDeserializer<ChatAdviceResolutionWrapper> getAdviceResolutionWrapperJsonDeserializer() {
		return ChatAdviceResolutionWrapper::deserializeAdviceResolutionWrapper;
	}

	public static JsonSerializer<ChatAdviceResolutionWrapper> getAdviceResolutionWrapperJsonSerializer() {
		return ChatAdviceResolutionWrapper::serializeAdviceResolutionWrapper;
	}

	/**
	 * Returns null for absent or non-object JSON. For version 1 it parses advice_resolution, so
	 * {"version":1,"advice_resolution":{"action":"ACCEPT"}} gives a wrapper whose getAction is
	 * ACCEPT; for version 2 it keeps the number but leaves the payload null.
	 */
	public static ChatAdviceResolutionWrapper deserializeAdviceResolutionWrapper(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {

		if ((json == null) || (!json.isJsonObject()) || json.isJsonNull()) {
			return null;
		} else {
			// do the basic deserialization here
			JsonObject adviceResolutionWrapper = json.getAsJsonObject();
			int version = adviceResolutionWrapper.get(VERSION).getAsInt();

			// Handling the specific versions here
			if (version == VERSION_1) {
				JsonObject adviceResolutionObject = adviceResolutionWrapper.get(ADVICE_RESOLUTION).getAsJsonObject();
				ChatAdviceResolution adviceResolution = ChatAdviceResolution.fromJsonObject(adviceResolutionObject);
				return new ChatAdviceResolutionWrapper(version,  adviceResolution);

			} else {
				return new ChatAdviceResolutionWrapper(version, null);
			}
		}
	}

	public static JsonElement serializeAdviceResolutionWrapper(ChatAdviceResolutionWrapper chatAdviceResolutionWrapper,
														                     Type typeOfSrc, JsonSerializationContext context) {
		JsonObject adviceResolutionJsonObject;

		adviceResolutionJsonObject = ((ChatAdviceResolution)(chatAdviceResolutionWrapper.getAdviceResolution())).toJsonObject();

		JsonObject adviceResolutionWrapperJsonObject = new JsonObject();
		adviceResolutionWrapperJsonObject.addProperty(VERSION, chatAdviceResolutionWrapper.version);
		adviceResolutionWrapperJsonObject.add(ADVICE_RESOLUTION, adviceResolutionJsonObject);

		return adviceResolutionWrapperJsonObject;
	}

	/**
	 * Checks the version first, so a wrapper from another version, whose payload is null, reports
	 * UNKNOWN rather than being cast.
	 */
	public ChatAdviceAction getAction() {
		if (getVersion() == VERSION_1) {
			return ((ChatAdviceResolution)adviceResolution).getAction();
		} else {
			return ChatAdviceAction.UNKNOWN;
		}
	}

}
