package intenthelper;

import android.content.Context;

/** Hands the home activity, as the context, to the IntentHelper it builds. */
public final class IntentHelperModule {

    public final Context context;

    public IntentHelperModule(Context context) {
        this.context = context;
    }
}
