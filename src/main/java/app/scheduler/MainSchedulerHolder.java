/*
 * Holds one HandlerScheduler bound to the main looper, created when this class is initialized.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainSchedulerHolder {
    public static final HandlerScheduler MAIN_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
