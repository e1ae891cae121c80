// A player listener event as app/camera/CameraRunnable's kind 4 names it (no caller builds that kind).
package app.events;

public class ListenerEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }
}
