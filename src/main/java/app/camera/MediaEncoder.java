// An encoder's input queue as app/camera/CameraRunnable's kind 0 names it (no caller builds that kind).
package app.camera;

import java.util.ArrayDeque;
import java.util.Queue;

public class MediaEncoder {
    public enum State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    public String tag = "Encoder";
    public State currentState = State.CONFIGURED;
    public final Queue<Integer> inputIndexes = new ArrayDeque<>();

    public void processQueue() {
    }
}
