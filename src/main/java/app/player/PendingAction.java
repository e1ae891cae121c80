// A queued player action as app/camera/CameraRunnable's default kind names it (no caller builds that kind).
package app.player;

public class PendingAction {
    public final int value;
    public final int kind;

    public PendingAction(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
