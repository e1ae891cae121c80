/*
 * Abstract g_2 binding for a gallery screen. It holds fourteen views: buttons, labels, a progress
 * holder and a RecyclerView. The constructor assigns them all once, and nothing changes them
 * afterwards.
 */
package app.chat.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import l5.b_2;
import l5.g_2;

public abstract class GalleryBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  public final LinearLayout container;

  /**
   * backButton, cameraButton and deleteButton share the AppCompatImageView type.
   */
  public final AppCompatImageView backButton;

  public final AppCompatImageView cameraButton;

  public final ImageView emptyGlyph;

  public final AppCompatImageView deleteButton;

  public final TextView galleryTitle;

  /**
   * galleryTitle, infoText, selectedCount, networkLabel and sendLabel are all TextViews.
   */
  public final TextView infoText;

  public final FrameLayout progressHolder;

  public final RecyclerView recycler;

  public final TextView selectedCount;

  public final TextView networkLabel;

  public final ImageView importIcon;

  public final ImageView actionsIcon;

  public final TextView sendLabel;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Parameters are positional, and several share a type. Swapping, say, infoText and selectedCount
   * still compiles but binds the wrong view. Keep call sites in this exact order.
   */
  public GalleryBaseBinding(final b_2 bindingComponent, final
      View root_, final LinearLayout container, final AppCompatImageView
      backButton, final AppCompatImageView cameraButton,
      final ImageView emptyGlyph, final AppCompatImageView deleteButton,
      final TextView galleryTitle, final TextView infoText,
      final FrameLayout progressHolder, final RecyclerView recycler,
      final TextView selectedCount, final TextView networkLabel,
      final ImageView importIcon, final ImageView actionsIcon,
      final TextView sendLabel) {
    // Passes 0 and the component to g_2 before any field is set.
    super(0, root_, bindingComponent);
    this.container = container;
    this.backButton = backButton;
    this.cameraButton = cameraButton;
    this.emptyGlyph = emptyGlyph;
    this.deleteButton = deleteButton;
    this.galleryTitle = galleryTitle;
    this.infoText = infoText;
    this.progressHolder = progressHolder;
    this.recycler = recycler;
    this.selectedCount = selectedCount;
    this.networkLabel = networkLabel;
    this.importIcon = importIcon;
    this.actionsIcon = actionsIcon;
    this.sendLabel = sendLabel;
  }
}
