/*
 * Defers an image-release callback: run passes the stored ImageWriter to the stored bridge's
 * onImageReleased, whatever the kind value, because the switch has only a default branch.
 */
package app.dispatch3;

import camerainterop.ImageWriterBridge;

import android.media.ImageWriter;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchRunnable(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // first must be an ImageWriterBridge and second an ImageWriter, or the casts throw
            // ClassCastException.
            switch (this.kind) {
                default:
                    ((ImageWriterBridge) this.first).onImageReleased((ImageWriter) this.second);
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable from the callback or casts, checked or not, reaches the thread running
            // this task unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
