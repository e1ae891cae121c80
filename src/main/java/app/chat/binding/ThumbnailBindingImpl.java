package app.chat.binding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

import l5.b_2;
import uk.co.lanridor.data.model.view.GalleryFeedItem;

/**
 * Binds a gallery thumbnail (layout_gallery_thumbnail): the photo's thumbnail file, the selected
 * overlay, the uploaded icon, and the progress shown until the photo is synced.
 */
public final class ThumbnailBindingImpl extends ThumbnailBinding {

    public ThumbnailBindingImpl(b_2 bindingComponent, View root, ImageView selectedOverlay,
            ProgressBar progressBar, ImageView uploadedIcon, AppCompatImageView thumbnailImage) {
        super(bindingComponent, root, selectedOverlay, progressBar, uploadedIcon, thumbnailImage);
    }

    @Override
    public boolean setVariable(Object variable) {
        super.setVariable(variable);
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    public void X() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GalleryFeedItem.Thumbnail item = thumbnail;
        if (dirtyFlags == 0L || item == null) {
            return;
        }
        String path = item.getImage().getThumbnailPath();
        if (path.isEmpty()) {
            path = item.getImage().getPhotoPath();
        }
        getThumbnailImage().setImageURI(path.isEmpty() ? null : Uri.fromFile(new File(path)));
        getSelectedOverlay().setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        getUploadedIcon().setVisibility(item.isUploaded() ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(item.getSynced() ? View.GONE : View.VISIBLE);
    }
}
