/*
 * Binding for the video viewer layout, built by VideoViewerBindingBase.inflate, which passes a
 * back ImageView, a PlayerView and a ProgressBar straight to the base class. viewIdMap holds two
 * ids, back_button and progress_bar, at indexes 1 and 2; player_view is not among them. Each
 * rebind sets dirtyFlags to 1 under the instance lock, releases the lock, then calls
 * executeBindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;

import databinding.BindingComponent;
import uk.co.lanridor.R;

public final class VideoViewerBinding extends VideoViewerBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.back_button, 1);
        sparseIntArray.put(R.id.progress_bar, 2);
    }

    public VideoViewerBinding(BindingComponent bindingComponent, View view, ImageView imageView, PlayerView playerView, ProgressBar progressBar) {
        super(bindingComponent, view, imageView, playerView, progressBar);
    }

    @Override // databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        executeBindings();
    }

    @Override // databinding.ViewDataBinding
    public boolean setRootTag(Object obj) {
        // Returns true for any tag, and nothing is stored.
        return true;
    }
}
