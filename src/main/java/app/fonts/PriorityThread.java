/*
 * Thread named "fonts-androidx" that sets its process priority to 10 once it starts, before the
 * runnable runs.
 */
package app.fonts;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = 10;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // This is set inside run, so it applies to the new thread and not to its creator.
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
