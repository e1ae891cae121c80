// A session task as app/camera/CameraRunnable's default kind names it (no caller builds that kind).
package app.tasks;

import app.player.PendingAction;
import app.session.PlaybackSession;

public class QueuedTask {
    public final int kind;
    public final PlaybackSession session;
    public final PendingAction action;

    public QueuedTask(int kind, PlaybackSession session, PendingAction action) {
        this.kind = kind;
        this.session = session;
        this.action = action;
    }
}
