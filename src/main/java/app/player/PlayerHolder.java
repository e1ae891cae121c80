// A player window as app/camera/CameraRunnable's default kind names it (no caller builds that kind).
package app.player;

import app.session.PlaybackSession;

public class PlayerHolder {
    public Impl impl;

    public static class Impl {
        public PlaybackSession session;
    }
}
