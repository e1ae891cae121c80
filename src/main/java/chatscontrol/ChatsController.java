package chatscontrol;

import android.content.Context;

import routing.Router;

/** The home bottom bar's chats tab: its context and the router that opens the screens it leads to. */
public final class ChatsController {

    public final Context context;
    public final Router router;

    public ChatsController(Context context, Router router) {
        this.context = context;
        this.router = router;
    }
}
