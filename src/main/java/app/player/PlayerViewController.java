// A player's renderer slots as app/camera/CameraRunnable's kind 4 names them (no caller builds that kind).
package app.player;

import app.analytics.ListenerDispatcher;

public class PlayerViewController {
    public ListenerDispatcher dispatcher;
    public Slot[] slots;

    public static class Slot {
        public Object info;
    }
}
