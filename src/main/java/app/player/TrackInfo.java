// A renderer slot's track info as app/camera/CameraRunnable's kind 4 names it (no caller builds that kind).
package app.player;

public class TrackInfo {
    public int type;
}
