/*
 * Concrete binding for the affiliation layout, with a single dirty flag and no bound variables. c0
 * sets the flag and then calls f0, a0 reports whether a change is pending, and X clears the flag.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;

import uk.co.lanridor.R;

import l5.b_2;

public final class AffiliationsBinding extends AbstractAffiliationsBinding {
  /**
   * Guarded by this instance's monitor; read and write it only inside synchronized(this), as the
   * methods below do.
   */
  public long dirtyFlags;

  /**
   * Maps each view's resource id to an index from 1 to 6; put replaces an existing key, so a
   * repeated id would keep only its last index.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.skip, 1);
    VIEW_IDS.put(R.id.image, 2);
    VIEW_IDS.put(R.id.header, 3);
    VIEW_IDS.put(R.id.subtitle, 4);
    VIEW_IDS.put(R.id.selected_affiliations, 5);
    VIEW_IDS.put(R.id.next, 6);
  }

  public AffiliationsBinding(View root, LinearLayout buttonLayout,
      ComposeView selectedAffiliations, MaterialButton skip, MaterialButton next,
      b_2 bindingComponent) {
    super(root, buttonLayout, selectedAffiliations, skip, next, bindingComponent);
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
