package lifecycle;

import android.app.Activity;

import modes.ModeController;

/** Holds a session and its mode controller while an activity uses them. */
public class SessionController {
    public Object session;
    public ModeController modeController;

    public void release(Activity activity) {
    }
}
