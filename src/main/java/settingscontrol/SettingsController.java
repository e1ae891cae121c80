package settingscontrol;

import android.content.Context;

import routing.Router;

/** The home bottom bar's settings tab: its context and the router that opens the screens it leads to. */
public final class SettingsController {

    public final Context context;
    public final Router router;

    public SettingsController(Context context, Router router) {
        this.context = context;
        this.router = router;
    }
}
