// A session's handler as app/camera/CameraRunnable's default kind names it (no caller builds that kind).
package app.media;

import android.os.Handler;

public class HandlerHolder {
    public Handler handler;
}
