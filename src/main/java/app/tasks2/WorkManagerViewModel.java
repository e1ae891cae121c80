package app.tasks2;

import android.content.Context;
import androidx.work.WorkManager;

/**
 * Renamed name: the app's handle on androidx WorkManager (the background work the chat screens
 * enqueue uploads on). A thin holder of the real WorkManager.
 */
public final class WorkManagerViewModel {
    public final WorkManager workManager;

    private WorkManagerViewModel(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkManagerViewModel getInstance(Context context) {
        return new WorkManagerViewModel(WorkManager.getInstance(context));
    }

    public static WorkManagerViewModel from(Context context) {
        return getInstance(context);
    }
}
