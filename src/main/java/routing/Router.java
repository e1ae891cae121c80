package routing;

import android.app.Activity;
import android.content.Intent;

/** Opens the screens the home bottom bar's controllers lead to, from the home activity. */
public final class Router {

    public final Activity activity;

    public Router(Activity activity) {
        this.activity = activity;
    }

    public void start(Intent intent) {
        activity.startActivity(intent);
    }
}
