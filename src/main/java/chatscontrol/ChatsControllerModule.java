package chatscontrol;

import android.content.Context;

/** Hands the home activity, as the context, to the ChatsController it builds. */
public final class ChatsControllerModule {

    public final Context context;

    public ChatsControllerModule(Context context) {
        this.context = context;
    }
}
