// A video use case's rotation state as app/camera/CameraRunnable's kind 2 names it (no caller builds that kind).
package app.video;

public class ZoomController {
    public int targetRotation;

    /** True when the rotation changed. */
    public boolean applyTargetRotation(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    public void applyTransform() {
    }
}
