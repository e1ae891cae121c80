// An encoder callback as app/camera/CameraRunnable's kind 0 names it (no caller builds that kind).
package app.camera;

public class EncoderCallback {
    public MediaEncoder encoder;
    public boolean stopped;
}
