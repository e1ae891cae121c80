package patientscontrol;

import android.content.Context;

import intenthelper.IntentHelper;
import routing.Router;

/** The home bottom bar's patients tab: its context, the router and the intent helper it opens screens with. */
public final class PatientsController {

    public final Context context;
    public final Router router;
    public final IntentHelper intentHelper;

    public PatientsController(Context context, Router router, IntentHelper intentHelper) {
        this.context = context;
        this.router = router;
        this.intentHelper = intentHelper;
    }
}
