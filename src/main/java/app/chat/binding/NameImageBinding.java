/*
 * Concrete binding for the image-and-name layout with one dirty flag. c0 sets the flag and then
 * calls f0, a0 reports it under the lock, and X resets it, since nothing else is bound.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.lanridor.R;

import l5.b_2;

public final class NameImageBinding extends AbstractNameImageBinding {
  public long dirtyFlags;

  /**
   * Assigns index 1 to the image id and index 2 to the name id; each binding class keeps its own
   * map, so these ids carry other indices elsewhere.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.image, 1);
    VIEW_IDS.put(R.id.name, 2);
  }

  public NameImageBinding(b_2 bindingComponent, View root,
      ImageView image, TextView name) {
    super(bindingComponent, root, image, name);
  }

  @Override
  public void X() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean a0() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    f0();
  }

  @Override
  public boolean h0(Object variable) {
    return true;
  }
}
