// The build description app/camera/CameraRunnable's default kind reads (no caller builds that kind).
package app.media;

public final class BuildInfo {
    public static final String summary = android.os.Build.MODEL + " " + android.os.Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
