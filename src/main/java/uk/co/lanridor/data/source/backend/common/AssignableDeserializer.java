/*
 * Turns a JSON assignee object into a user or team entity: the string under key picks the concrete
 * class, and the object under data supplies its fields. Gson calls deserialize, which reads the
 * type first and then parses data with a private plain Gson. That Gson has no adapters registered,
 * so parsing the nested object never re-enters this deserializer.
 */
package uk.co.lanridor.data.source.backend.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import uk.co.lanridor.data.model.backend.common.Assignable;
import uk.co.lanridor.data.model.backend.common.AssigneeType;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;

import app.support2.AppUtils;

public class AssignableDeserializer implements JsonDeserializer<Assignable> {

	private static final String KEY_DATA = "data";
	private static final String KEY_KEY = "key";

	private final Gson gson;

	public AssignableDeserializer() {
		this.gson = new GsonBuilder().create();
	}

	private Assignable getDataEntity(final JsonObject json) {
		AssigneeType type = getType(json);

		JsonObject data = null;
		// data stays null when the member is missing, JSON null or not an object. Gson returns
		// null when given a null tree, so the chosen case then yields null rather than an entity.
		if (AppUtils.hasNonNullMember(json, KEY_DATA) && json.get(KEY_DATA).isJsonObject()) {
			data = json.get(KEY_DATA).getAsJsonObject();
		}

		switch (type) {
			case USER:
				return gson.fromJson(data, UserEntity.class);
			case TEAM:
				return gson.fromJson(data, TeamEntity.class);
			default:
				throw new IllegalStateException("Unexpected state: " + type);
		}
	}

	private AssigneeType getType(final JsonObject json) {
		final String key = AppUtils.getStringOrEmpty(json, KEY_KEY);
		return gson.fromJson(key, AssigneeType.class);
	}

	@Override
	public Assignable deserialize(final JsonElement json, final Type typeOfT,
			final JsonDeserializationContext context) throws JsonParseException {

		JsonObject jsonObject = json.getAsJsonObject();
		return getDataEntity(jsonObject);
	}
}
