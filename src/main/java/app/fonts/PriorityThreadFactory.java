/*
 * Thread factory whose kind chooses the thread. Kind 0 gives a fonts thread with process priority
 * 10, kind 1 a named thread running cg.k around the runnable, and other kinds a fixed-name thread.
 */
package app.fonts;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int kind;

    public PriorityThreadFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new PriorityThread(runnable);
            case 1:
                return new Thread(new cg.k(runnable, 1), "glide-active-resources");
            default:
                Thread thread = new Thread(runnable);
                // 10 is Thread.MAX_PRIORITY on the Java scale, unlike the process priority that
                // kind 0 sets.
                thread.setPriority(10);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
        }
    }
}
