package settingsmodule;

import android.content.Context;

/** Hands the home activity, as the context, to the SettingsController it builds. */
public final class SettingsControllerModule {

    public final Context context;

    public SettingsControllerModule(Context context) {
        this.context = context;
    }
}
