// A list listener as app/camera/CameraRunnable's kind 7 names it (no caller builds that kind).
package app.callback;

public interface Listener {
    void inserted(int index);
}
