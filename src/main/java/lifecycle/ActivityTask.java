package lifecycle;

import android.app.Activity;

/** A session controller's task for one activity. */
public class ActivityTask {
    public final SessionController controller;
    public final Activity activity;

    public ActivityTask(SessionController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
