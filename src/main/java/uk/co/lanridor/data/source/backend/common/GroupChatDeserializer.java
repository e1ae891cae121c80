/*
 * Builds a GroupChatEntity from JSON that pairs a type string with an entity object. deserialize
 * pulls the object under entity and resolves the type through getType. It then hands both to
 * getEntity, which parses the object with a private plain Gson into the class for that type. The
 * type and the parsed chat are wrapped together. Because the plain Gson has no adapters
 * registered, nested parsing never comes back into this class.
 */
package uk.co.lanridor.data.source.backend.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixtalia.api.common.model.GroupChat;
import com.ixtalia.api.common.model.PagerConversationAM;

import java.lang.reflect.Type;

import uk.co.lanridor.data.model.backend.teams.AdviceEntity;
import uk.co.lanridor.data.model.backend.teams.GroupChatEntity;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.GroupChatType;

import app.support2.AppUtils;

public class GroupChatDeserializer implements JsonDeserializer<GroupChatEntity> {

    private static final String KEY_TYPE = "type";
    private static final String KEY_ENTITY = "entity";

    private final Gson gson;

    public GroupChatDeserializer() {
        this.gson = new GsonBuilder().create();
    }

    private GroupChat getEntity(final GroupChatType type, final JsonObject json) {
        switch (type) {
            case TEAM:
                return gson.fromJson(json, TeamEntity.class);
            case ADVICE_CONVERSATION:
                return gson.fromJson(json, AdviceEntity.class);
            case PAGER_CONVERSATION:
                return gson.fromJson(json, PagerConversationAM.class);
            case UNKNOWN:
                return null;
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }
    }

    /**
     * Any text Gson cannot turn into a GroupChatType constant comes back as null and is mapped to
     * UNKNOWN, so getEntity returns null instead of throwing.
     */
    private GroupChatType getType(final JsonObject json) {
        final String key = AppUtils.getStringOrEmpty(json, KEY_TYPE);
        GroupChatType typeEntity = gson.fromJson(key, GroupChatType.class);
        return typeEntity == null ? GroupChatType.UNKNOWN : typeEntity;
    }

    @Override
    public GroupChatEntity deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // entity stays null when the member is absent, JSON null or not an object. Gson then
        // returns null for the parsed chat, while the resolved type is still kept in the result.
        JsonObject entityAsJsonObject = null;
        if (AppUtils.hasNonNullMember(jsonObject, KEY_ENTITY) && jsonObject.get(KEY_ENTITY)
                .isJsonObject()) {
            entityAsJsonObject = jsonObject.get(KEY_ENTITY).getAsJsonObject();
        }

        final GroupChatType type = getType(jsonObject);
        GroupChat entity = getEntity(type, entityAsJsonObject);
        return new GroupChatEntity(type, entity);
    }
}
