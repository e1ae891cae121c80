// The state check app/camera/CameraRunnable's default kind calls (no caller builds that kind).
package app.media;

public final class Check {
    private Check() {
    }

    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
