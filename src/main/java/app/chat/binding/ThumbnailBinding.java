package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import l5.b_2;
import uk.co.lanridor.data.model.view.GalleryFeedItem;

/**
 * Binding of layout_gallery_thumbnail (DataBinderMapperImpl builds it; ThumbnailBindingImpl binds
 * the views): the views of ThumbnailBaseBinding under the names the impl reads, image as the
 * selected overlay, overlay as the uploaded icon and badge as the thumbnail image.
 */
public class ThumbnailBinding extends ThumbnailBaseBinding {
  public long mDirtyFlags;

  public ThumbnailBinding(b_2 bindingComponent, View root, ImageView selectedOverlay,
      ProgressBar progressBar, ImageView uploadedIcon, AppCompatImageView thumbnailImage) {
    super(bindingComponent, root, selectedOverlay, progressBar, uploadedIcon, thumbnailImage);
  }

  public ImageView getSelectedOverlay() {
    return image;
  }

  public ImageView getUploadedIcon() {
    return overlay;
  }

  public AppCompatImageView getThumbnailImage() {
    return badge;
  }

  /** Sets the thumbnail to bind. */
  public boolean setVariable(Object variable) {
    thumbnail = (GalleryFeedItem.Thumbnail) variable;
    return true;
  }

  @Override
  public void X() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void c0() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean a0() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean h0(Object variable) {
    return setVariable(variable);
  }
}
