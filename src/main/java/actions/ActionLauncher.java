/*
 * Holds a context, an intent and a new-task choice fixed at creation; then starts the intent from
 * that context and returns the launcher itself.
 */
package actions;

import android.content.Context;
import android.content.Intent;

import mapping.ResultMapper;

import measurement.MeasurementCallback;

/** Launches an intent from a context; newTask starts it in a new task. */
public final class ActionLauncher {

    private final Context context;
    private final Intent intent;
    private final boolean newTask;

    private ActionLauncher(Context context, Intent intent, boolean newTask) {
        this.context = context;
        this.intent = intent;
        this.newTask = newTask;
    }

    public static ActionLauncher create(Context context, Intent intent, boolean newTask) {
        return new ActionLauncher(context, intent, newTask);
    }

    public Object then(MeasurementCallback callback, ResultMapper mapper) {
        // The flag is added to the stored intent itself, so it stays set after the call; calling
        // then again just sets it again.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return this;
    }
}
