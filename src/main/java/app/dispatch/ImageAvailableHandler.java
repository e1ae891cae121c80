/*
 * Forwards ImageReader image-available callbacks to an executor. Each callback schedules a
 * ClosureTask built from the owning CardsFragment and the stored callback, but only while the
 * owner is not closed. The task's work runs later on that executor, not on the reader's thread.
 */
package app.dispatch;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    public final androidx.camera.core.impl.s1_2 callback;
    public final Executor executor;
    public final CardsFragment owner;

    public ImageAvailableHandler(CardsFragment owner, Executor executor, androidx.camera.core.impl.s1_2 callback) {
        this.owner = owner;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        CardsFragment owner = this.owner;
        Executor executor = this.executor;
        androidx.camera.core.impl.s1_2 callback = this.callback;
        // The closed check is made under the owner's lock, so a close that takes the same lock
        // cannot interleave with scheduling; only the scheduling is locked, not the task.
        synchronized (owner.lock) {
            if (!owner.closed) {
                executor.execute(new ClosureTask(0, owner, callback));
            }
        }
    }
}
