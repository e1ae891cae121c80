/*
 * Supplies the surface for a j1_2 request, in one of two forms. Kind 1 holds a ready Surface and
 * returns it wrapped in a completed future. Kind 0 holds a PendingSurface and returns that
 * object's own surface future.
 */
package app.dispatch;

import android.util.Size;
import android.view.Surface;

import app.concurrent.FutureResult;
import app.futures.Futures;

public final class SurfaceRequestConfig extends androidx.camera.core.impl.j1_2 {
    public final int kind;
    public final Object surface;

    @Override
    public final FutureResult f() {
        switch (this.kind) {
            case 0:
                // The future belongs to the PendingSurface, so completion depends on whoever
                // fulfils that surface.
                return ((PendingSurface) this.surface).surfaceFuture;
            default:
                return Futures.completed((Surface) this.surface);
        }
    }

    public SurfaceRequestConfig(Surface surface) {
        // This form passes j1_2.k and 0 to the superclass instead of a caller-given size and
        // value.
        super(androidx.camera.core.impl.j1_2.k, 0);
        this.kind = 1;
        this.surface = surface;
    }

    public SurfaceRequestConfig(Surface surface, Size size, int i) {
        super(size, i);
        this.kind = 1;
        this.surface = surface;
    }

    public SurfaceRequestConfig(PendingSurface pendingSurface, Size size) {
        super(size, 34);
        this.kind = 0;
        this.surface = pendingSurface;
    }
}
