/*
 * Binding of the special interests step: it holds the button row, the compose chip view, next and
 * skip, and viewIds maps six resource ids to indices 1 to 6. A dirty flag is set to 1 by c0,
 * cleared by X and read by a0 under the binding's lock. No variable is bound, and X writes to no
 * view.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;
import uk.co.lanridor.R;

/**
 * Binding of layout_special_interests: the interest chips (a compose view), next and skip.
 */
public final class ItemBindingImpl extends g_2 {
  /**
   * Maps resource ids to view indices 1 to 6; index 0 is the root.
   */
  public static final SparseIntArray viewIds;

  public long mDirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.skip, 1);
    viewIds.put(R.id.image, 2);
    viewIds.put(R.id.header, 3);
    viewIds.put(R.id.subtitle, 4);
    viewIds.put(R.id.chips_view, 5);
    viewIds.put(R.id.next, 6);
  }

  public final LinearLayout buttonLayout;

  public final ComposeView chipsView;

  public final MaterialButton next;

  public final MaterialButton skip;

  /**
   * Takes the root first and the binding component last, whereas DetailsBinding and
   * CodeEntryBinding take the component first, so the argument order differs between them.
   */
  public ItemBindingImpl(final View root, final LinearLayout buttonLayout,
      final ComposeView chipsView, final MaterialButton next, final MaterialButton skip,
      final b_2 bindingComponent) {
    super(0, root, bindingComponent);
    this.buttonLayout = buttonLayout;
    this.chipsView = chipsView;
    this.next = next;
    this.skip = skip;
  }

  public static ItemBindingImpl inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates layout_special_interests through DataBindingUtil, and the binding returned is taken
    // as this class.
    return DataBindingUtil.inflate(inflater, R.layout.layout_special_interests, root, attachToRoot);
  }

  @Override
  public final void X() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean a0() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void c0() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Accepts and ignores every variable.
    return true;
  }
}
