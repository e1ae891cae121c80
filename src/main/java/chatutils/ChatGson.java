package chatutils;

import com.google.gson.Gson;

/**
 * The chat messages' Gson (app.chat.gson's createGson), a new instance on each call.
 */
public final class ChatGson {

    private ChatGson() {
    }

    public static Gson create() {
        return app.chat.gson.MessageUtilsKt.createGson();
    }
}
