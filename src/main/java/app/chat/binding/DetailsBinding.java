/*
 * Binding of the organisation step: it holds the next button, the organisation text and the
 * content layout, and titleView points at the same organisation text. viewIds maps five resource
 * ids to indices 1 to 5. The dirty flag is set to 1 by c0, cleared by X and read by a0 under the
 * binding's lock. No variable is bound, and X writes to no view.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;
import uk.co.lanridor.R;

/**
 * Binding of layout_organisation: the chosen organisation and the next button.
 */
public final class DetailsBinding extends g_2 {
  /**
   * Maps resource ids to view indices 1 to 5; index 0 is the root.
   */
  public static final SparseIntArray viewIds;

  public long mDirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.image, 1);
    viewIds.put(R.id.header, 2);
    viewIds.put(R.id.subtitle, 3);
    viewIds.put(R.id.organisation_text, 4);
    viewIds.put(R.id.next, 5);
  }

  public final MaterialButton next;

  public final TextView organisationText;

  public final LinearLayout contentLayout;

  /** The view DataBinderMapperImpl clears the binding tag of. */
  public final TextView titleView;

  public DetailsBinding(final b_2 bindingComponent, final View root,
      final MaterialButton next, final TextView organisationText, final LinearLayout contentLayout) {
    super(0, root, bindingComponent);
    this.next = next;
    this.organisationText = organisationText;
    this.contentLayout = contentLayout;
    // titleView and organisationText are therefore one TextView.
    this.titleView = organisationText;
  }

  public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_organisation, root, attachToRoot);
  }

  @Override
  public final void X() {
    synchronized (this) {
      // Nothing is written back, so the pending flag is only reset.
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
      // Any earlier value is replaced by 1.
      mDirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Any variable is accepted and then dropped.
    return true;
  }
}
