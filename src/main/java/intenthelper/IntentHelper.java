package intenthelper;

import android.content.Context;

/** Builds intents against the home activity's context. */
public final class IntentHelper {

    public final Context context;

    public IntentHelper(Context context) {
        this.context = context;
    }
}
