// A rotation listener wrapper as app/camera/CameraRunnable's kind 2 names it (no caller builds that kind).
package app.controller;

import java.util.concurrent.atomic.AtomicBoolean;

public class ListenerWrapper {
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public Delegate delegate;

    public static class Delegate {
        public CameraController controller;
    }
}
