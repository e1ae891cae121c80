package patientscontrol;

import android.content.Context;

/** Hands the home activity, as the context, to the PatientsController it builds. */
public final class PatientsControllerModule {

    public final Context context;

    public PatientsControllerModule(Context context) {
        this.context = context;
    }
}
