package advicenav;

import android.content.Context;

/** Hands the home activity, as the context, to the AdviceNavigator it builds. */
public final class AdviceNavigatorModule {

    public final Context context;

    public AdviceNavigatorModule(Context context) {
        this.context = context;
    }
}
