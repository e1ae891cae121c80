// An image analysis use case's rotation state as app/camera/CameraRunnable's kind 2 names it (no caller
// builds that kind).
package app.dispatch;

import android.util.Rational;

public class ImageAnalysisController {
    public Object config;
    public Rational aspectRatio;
    public int targetRotation;

    /** True when the rotation changed. */
    public boolean updateTargetRotation(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }
}
