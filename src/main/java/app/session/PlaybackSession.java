// A playback session's task queue as app/camera/CameraRunnable's default kind names it (no caller builds
// that kind).
package app.session;

import app.tasks.QueuedTask;

import java.util.ArrayDeque;

public class PlaybackSession {
    public Object handlerWrapper;
    public int pendingCount;
    public Object lastValue;
    public final ArrayDeque<QueuedTask> queue = new ArrayDeque<>();

    public void enqueue(QueuedTask task) {
        queue.add(task);
    }

    public void update(int value) {
        lastValue = value;
    }
}
