// A player's listener dispatcher as app/camera/CameraRunnable's kind 4 names it (no caller builds that kind):
// only the members that branch reads.
package app.analytics;

import app.events.ListenerEvent;

public class ListenerDispatcher {
    public long currentEventTime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public void send(long eventTime, int eventFlag, ListenerEvent event) {
    }
}
