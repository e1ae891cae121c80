/*
 * Declares an abstract binding that holds the gallery layout's views as final fields, each set
 * once by the constructor. The static inflate inflates the layout and passes its root view to
 * LayoutGalleryBindingImpl, which finds each view by id and hands the results to this constructor.
 */
package uk.co.lanridor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.lanridor.R;

/**
 * Binding for the gallery layout: the image grid, its header (title, selection count, actions)
 * and the camera, send, send-to-email, delete and back buttons, the no-network and selection labels,
 * the progress bar and the actions menu. It has no bound variable.
 */
public abstract class LayoutGalleryBinding extends l5.g_2 {
  public final View actionsIcon;
  public final View buttonBack;
  public final View cameraButton;
  public final View deleteButton;
  public final TextView galleryTitle;
  public final RecyclerView recyclerViewGallery;
  public final TextView selectedCount;
  public final View sendToChatButton;
  public final View sendToEmailButton;
  public final View topNoNetworkLabel;
  public final TextView networkLabel;
  public final View progressBar;
  public final View actionsMenu;

  /**
   * Each argument is stored as given in its matching field, so a view that findViewById did not
   * find stays null here.
   */
  public LayoutGalleryBinding(l5.b_2 _bindingComponent, View _root, View actionsIcon,
      View buttonBack, View cameraButton, View deleteButton, TextView galleryTitle,
      RecyclerView recyclerViewGallery, TextView selectedCount, View sendToChatButton,
      View sendToEmailButton, View topNoNetworkLabel, TextView networkLabel, View progressBar,
      View actionsMenu) {
    super(0, _root, _bindingComponent);
    this.actionsIcon = actionsIcon;
    this.buttonBack = buttonBack;
    this.cameraButton = cameraButton;
    this.deleteButton = deleteButton;
    this.galleryTitle = galleryTitle;
    this.recyclerViewGallery = recyclerViewGallery;
    this.selectedCount = selectedCount;
    this.sendToChatButton = sendToChatButton;
    this.sendToEmailButton = sendToEmailButton;
    this.topNoNetworkLabel = topNoNetworkLabel;
    this.networkLabel = networkLabel;
    this.progressBar = progressBar;
    this.actionsMenu = actionsMenu;
  }

  /**
   * When attachToRoot is true, root must not be null, because its children are read.
   */
  public static LayoutGalleryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.layout_gallery, root, attachToRoot);
    // With attachToRoot true, LayoutInflater.inflate returns root rather than the new view, so the
    // view is taken as root's last child. For example, if root has three children after inflating,
    // getChildAt(2) is used.
    if (attachToRoot) {
      view = root.getChildAt(root.getChildCount() - 1);
    }
    // No binding component is passed, so the binding is built from the view alone.
    return new LayoutGalleryBindingImpl(null, view);
  }
}
