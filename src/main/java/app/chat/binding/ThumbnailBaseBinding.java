/*
 * Abstract g_2 binding for a gallery thumbnail. It holds an image, a badge, an overlay and a
 * progress bar set once, and a mutable thumbnail field that callers assign.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import uk.co.lanridor.data.model.view.GalleryFeedItem;

import l5.b_2;
import l5.g_2;

public abstract class ThumbnailBaseBinding extends g_2 {
  public final ImageView image;

  public final AppCompatImageView badge;

  public final ImageView overlay;

  public final ProgressBar progressBar;

  /**
   * Not final and not set here; callers assign it.
   */
  public GalleryFeedItem.Thumbnail thumbnail;

  /**
   * Parameter order differs from field order: progressBar comes before overlay and badge. image
   * and overlay are both ImageViews, so swapping them compiles silently.
   */
  public ThumbnailBaseBinding(final b_2 bindingComponent, final
      View root_, final ImageView image, final ProgressBar progressBar,
      final ImageView overlay, final AppCompatImageView badge) {
    super(0, root_, bindingComponent);
    this.image = image;
    this.progressBar = progressBar;
    this.overlay = overlay;
    this.badge = badge;
  }
}
