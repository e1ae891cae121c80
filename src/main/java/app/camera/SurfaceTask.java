/*
 * Runs one of three actions on a `SurfaceOwner`, chosen by `type`: 0 only dereferences the owner,
 * 1 posts a new `TaskDispatcher(15)` to it, and any other value calls `finish`. The `MediaFormat`
 * constructor fixes the type at 1 and does not keep the format.
 */
package app.camera;

import app.dispatch.TaskDispatcher;

import android.media.MediaFormat;

public final class SurfaceTask implements Runnable {
    public final int type;
    public final SurfaceOwner owner;

    public SurfaceTask(SurfaceOwner surfaceResource, int type) {
        this.type = type;
        this.owner = surfaceResource;
    }

    public SurfaceTask(SurfaceOwner owner, MediaFormat videoFormat) {
        this.type = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.owner.getClass();
                break;
            case 1:
                TaskDispatcher dispatcher = new TaskDispatcher(15);
                this.owner.post(dispatcher);
                break;
            default:
                this.owner.finish();
                break;
        }
    }
}
