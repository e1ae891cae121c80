// A capture session as app/camera/CameraRunnable's kind 6 names it (no caller builds that kind):
// only the members that branch reads.
package app.camera2;

import androidx.camera.core.impl.j1_2;

import java.util.List;

public class CaptureSession {
    public final Object lock = new Object();
    public List<j1_2> surfaces;

    public boolean isActive() {
        return surfaces != null;
    }

    public static void logState() {
    }
}
