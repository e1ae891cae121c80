/*
 * Binds the gallery screen's views by id and keeps one dirty flag, read and written under the
 * object's lock. The constructor tags the root and then calls c0, which sets the flag and calls
 * f0; a0 reports whether the flag is set and X clears it.
 */
package uk.co.lanridor.databinding;

import android.view.View;

import uk.co.lanridor.R;

public final class LayoutGalleryBindingImpl extends LayoutGalleryBinding {

  // dirty flag
  public long mDirtyFlags;

  public LayoutGalleryBindingImpl(l5.b_2 bindingComponent, View root) {
    super(bindingComponent, root,
        root.findViewById(R.id.actions_icon),
        root.findViewById(R.id.button_back),
        root.findViewById(R.id.camera_button),
        root.findViewById(R.id.delete_button),
        root.findViewById(R.id.gallery_title),
        root.findViewById(R.id.recycler_view_gallery),
        root.findViewById(R.id.selected_count),
        root.findViewById(R.id.send_to_chat_button),
        root.findViewById(R.id.send_to_email_button),
        root.findViewById(R.id.top_no_network_label),
        root.findViewById(R.id.network_label),
        root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.actions_menu));
    // The root carries its binding (R.id.dataBinding), which the library reads when it is attached.
    setRootTag(root);
    c0();
  }

  @Override
  public final void c0() {
    synchronized(this) {
      // Only bit 0x1 is used, so a set flag marks the whole binding as dirty at once.
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean a0() {
    // Any nonzero value counts as pending, which here means c0 has run with no X after it.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean h0(Object variable) {
    return true;
  }

  @Override
  public final void X() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
