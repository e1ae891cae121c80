// A use case's target rotation as app/camera/CameraRunnable's kind 2 names it (no caller builds that kind).
package app.dispatch;

public class CommonToolbarBinding {
    public int targetRotation;

    /** True when the rotation changed. */
    public boolean setTargetRotation(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    public void applyRotation() {
    }
}
