// Surface rotation to degrees, as app/camera/CameraRunnable's kind 2 calls it.
package app.rotation;

import android.view.Surface;

public final class Rotations {
    /**
     * The private constructor leaves the class with only its static method.
     */
    private Rotations() {
    }

    /**
     * Each Surface rotation constant maps to its degrees; for example, ROTATION_90 gives 90.
     */
    public static int toDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Any other value throws instead of falling back to a default.
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }
}
