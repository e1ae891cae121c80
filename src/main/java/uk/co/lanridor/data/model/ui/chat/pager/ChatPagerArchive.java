/*
 * Holds one pager archive record, made of an action and the party who performed it, and converts
 * it to and from a Gson JsonObject under the keys action and user. Reading tolerates unrecognised
 * values through the enums' safeValueOf methods, and writing stores each enum by its toString
 * name.
 */
package uk.co.lanridor.data.model.ui.chat.pager;

import com.google.gson.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import app.support2.AppUtils;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChatPagerArchive {

    /**
     * Each field is read as a string and mapped through safeValueOf, so an unrecognised action
     * becomes UNKNOWN and an unrecognised user becomes REQUESTOR.
     */
    public static ChatPagerArchive fromJsonObject(JsonObject jsonObject) {
        ChatPagerArchive chatPagerArchive = new ChatPagerArchive();
        String actionValue = AppUtils.getStringOrEmpty(jsonObject, ACTION);
        chatPagerArchive.setAction(ChatPagerAction.safeValueOf(actionValue));
        String userValue = AppUtils.getStringOrEmpty(jsonObject, USER);
        chatPagerArchive.setPerformer(ChatPagerActionPerformer.safeValueOf(userValue));
        return chatPagerArchive;
    }

    public static final String ACTION = "action";
    public static final String USER = "user";


    ChatPagerAction action;
    ChatPagerActionPerformer performer;

    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(ACTION, this.action.toString());
        // A null performer is written as a JSON null under user.
        jsonObject.addProperty(USER, this.performer == null ? null : this.performer.toString());
        return jsonObject;
    }

    @Override
    public String toString() {
        return "ChatPagerArchive(action=" + getAction() + ", performer =" + getPerformer() + ")";
    }
}
