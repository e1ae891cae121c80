/*
 * Binds the chat fragment's views from the inflated layout. Four views are only assigned to
 * fragment fields, and nine clickable views each get a MessageSource listener built from the
 * fragment and an index from 0 to 8. Six of those nine are also stored on the fragment, and all
 * nine are kept in this binding's own fields so unbind can detach their listeners. The constructor
 * runs against an already inflated view, and unbind may run only once.
 */
package uk.co.lanridor.screen.chat.common.fragment.redesigned;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import chat.MessageSource;

import butterknife.internal.Utils;

import uk.co.lanridor.R;

public class ChatBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public ChatBaseFragment target;

  /**
   * The binding keeps its own copies of the clickable views so it can still remove their listeners
   * after the fragment fields are nulled.
   */
  public View attachToMessageDialog;

  public View goToLastUnreadMessageButton;

  public View attachCardButton;

  public View galleryOptionButton;

  public View videoLinkButton;

  public View attachVideoButton;

  public View attachPhotoButton;

  public View shareFileButton;

  public View cancelButton;

  public ChatBaseFragment_ViewBinding(final ChatBaseFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    // findRequiredView throws when the id is absent and castView throws when the view has another
    // type, so a layout missing any of these views fails here.
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progress'"), R.id.progressBar, "field 'progress'", FrameLayout.class);
    target.chatProgress = Utils.castView(Utils.findRequiredView(source, R.id.chatProgressBar, "field 'chatProgress'"), R.id.chatProgressBar, "field 'chatProgress'", LinearLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One local is reused for each clickable view in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.attachToMessageDialog, "field 'attachToMessageDialog' and method 'onAttachToMessageDialogClicked'");
    target.attachToMessageDialog = view;
    attachToMessageDialog = view;
    // Each listener gets the same fragment but its own index, which is what tells the listeners
    // apart.
    view.setOnClickListener(new MessageSource(target, 0));
    view = Utils.findRequiredView(source, R.id.goToLastUnreadMessageButton, "field 'goToLastUnreadMessageButton' and method 'onGoToFirstUnreadMessageButton'");
    target.goToLastUnreadMessageButton = view;
    goToLastUnreadMessageButton = view;
    view.setOnClickListener(new MessageSource(target, 1));
    view = Utils.findRequiredView(source, R.id.attachCardButton, "field 'attachCardButton' and method 'onAttachCardButtonClicked'");
    // The fragment field is checked as a TextView, but the binding keeps the plain View, which is
    // all it needs to clear the listener.
    target.attachCardButton = Utils.castView(view, R.id.attachCardButton, "field 'attachCardButton'", TextView.class);
    attachCardButton = view;
    view.setOnClickListener(new MessageSource(target, 2));
    view = Utils.findRequiredView(source, R.id.shareGalleryPhotoButton, "field 'galleryOptionButton' and method 'onShareGalleryPhotoButtonClicked'");
    target.galleryOptionButton = Utils.castView(view, R.id.shareGalleryPhotoButton, "field 'galleryOptionButton'", TextView.class);
    galleryOptionButton = view;
    view.setOnClickListener(new MessageSource(target, 3));
    view = Utils.findRequiredView(source, R.id.shareVideoLinkButton, "field 'videoLinkButton' and method 'onShareVideoLinkButtonClicked'");
    target.videoLinkButton = Utils.castView(view, R.id.shareVideoLinkButton, "field 'videoLinkButton'", TextView.class);
    videoLinkButton = view;
    view.setOnClickListener(new MessageSource(target, 4));
    view = Utils.findRequiredView(source, R.id.attachVideoButton, "field 'attachVideoButton' and method 'onAttachVideoButtonClicked'");
    target.attachVideoButton = Utils.castView(view, R.id.attachVideoButton, "field 'attachVideoButton'", TextView.class);
    attachVideoButton = view;
    view.setOnClickListener(new MessageSource(target, 5));
    // This view and the next two have no fragment field and are reached only through this binding.
    view = Utils.findRequiredView(source, R.id.attachPhotoButton, "method 'onAttachPhotoButtonClicked'");
    attachPhotoButton = view;
    view.setOnClickListener(new MessageSource(target, 6));
    view = Utils.findRequiredView(source, R.id.shareFileButton, "method 'onShareFileButtonClicked'");
    shareFileButton = view;
    view.setOnClickListener(new MessageSource(target, 7));
    // The description names the same method as the attachToMessageDialog binding, but this
    // listener uses index 8.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onAttachToMessageDialogClicked'");
    cancelButton = view;
    view.setOnClickListener(new MessageSource(target, 8));
  }

  @Override
  public final void unbind() {
    ChatBaseFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.progress = null;
    target.chatProgress = null;
    target.recyclerView = null;
    // Only the ten fragment fields set in the constructor are cleared; the three views without a
    // fragment field are handled below.
    target.attachToMessageDialog = null;
    target.goToLastUnreadMessageButton = null;
    target.attachCardButton = null;
    target.galleryOptionButton = null;
    target.videoLinkButton = null;
    target.attachVideoButton = null;

    // Listeners are removed through the binding's own fields, so this works even though the
    // fragment's references are already null.
    attachToMessageDialog.setOnClickListener(null);
    attachToMessageDialog = null;
    goToLastUnreadMessageButton.setOnClickListener(null);
    goToLastUnreadMessageButton = null;
    attachCardButton.setOnClickListener(null);
    attachCardButton = null;
    galleryOptionButton.setOnClickListener(null);
    galleryOptionButton = null;
    videoLinkButton.setOnClickListener(null);
    videoLinkButton = null;
    attachVideoButton.setOnClickListener(null);
    attachVideoButton = null;
    attachPhotoButton.setOnClickListener(null);
    attachPhotoButton = null;
    shareFileButton.setOnClickListener(null);
    shareFileButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
