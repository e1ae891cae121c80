// The target of app/camera/CameraRunnable's default kind (no caller builds that kind).
package app.surface;

import app.player.PlayerHolder;

public class SurfaceConsumer {
    public PlayerHolder holder;
}
