/*
 * Converts a single advice action to and from a Gson JSON object keyed by "action".
 */
package uk.co.lanridor.data.model.ui.chat.advice;

import com.google.gson.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import app.support2.AppUtils;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@NoArgsConstructor
public class ChatAdviceResolution {

    public static final String ACTION = "action";

    ChatAdviceAction action;

    public ChatAdviceResolution(ChatAdviceAction action) {
        this.action = action;
    }

    /**
     * Reads the action text and maps it through safeValueOf, so a value that is not an exact
     * constant name, for example "accept" in lower case, becomes UNKNOWN instead of throwing.
     */
    public static ChatAdviceResolution fromJsonObject(JsonObject jsonObject) {
        ChatAdviceResolution chatAdviceResolution = new ChatAdviceResolution();
        String actionValue = AppUtils.getStringOrEmpty(jsonObject, ACTION);
        chatAdviceResolution.setAction(ChatAdviceAction.safeValueOf(actionValue));
        return chatAdviceResolution;
    }

    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.addProperty(ACTION, action.toString());
        return json;
    }
}
