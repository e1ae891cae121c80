/*
 * Binds the conversations hint row's single text view to a TitleModel held in mTitleModel. c0
 * raises bit 0x2, and X swaps out the bits under the object lock. When a bit in 0x3 is set, X
 * passes the model's text and the text view to uf.b_2.S. Like PagerIconTextBinding, this class
 * extends g_2 directly, with no abstract base and no setter; inflate builds it from the hint
 * layout.
 */
package app.pager;

import android.view.View;
import android.widget.TextView;

import l5.g_2;
import title.TitleModel;

public final class PagerTitleBinding extends g_2 {

  public static final int DEFAULT_FLAGS = 0;

  public final TextView mboundView1;
  /**
   * There is no setter, so a new model shows up only on an X pass where a bit in 0x3 is set; null
   * leaves the text null.
   */
  public TitleModel mTitleModel;
  // 0x1: title changed, 0x2: everything invalidated
  public long mDirtyFlags;

  /** The view without an id that the layout tags; the binder mapper clears its tag. */
  public final View boundView;

  public PagerTitleBinding(l5.b_2 bindingComponent, View root, TextView mboundView1) {
    // Passes 0; the row includes no child binding.
    super(0, root, bindingComponent);
    this.mboundView1 = mboundView1;
    // boundView and mboundView1 are the same TextView.
    this.boundView = mboundView1;
  }

  @Override
  public void X() {
    long dirtyFlags = 0;
    // Reading and clearing in one locked step keeps a bit raised meanwhile for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TitleModel titleModel = mTitleModel;
    java.lang.String titleModelText = null;

    // After c0 the flags are 0x2, and 0x2 & 0x3 = 2, so the text is rebound; a null model gives
    // null text.
    if ((dirtyFlags & 0x3L) != 0) {
      if (titleModel != null) {
        titleModelText = titleModel.text;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      uf.b_2.S(this.mboundView1, titleModelText);
    }
  }

  @Override
  public boolean a0() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void c0() {
    synchronized (this) {
      // Assigned rather than ORed; 0x2 alone makes X apply the text.
      mDirtyFlags = 0x2L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    return false;
  }

  /** Inflates pager_conversations_hint_vh through the binder mapper. */
  public static PagerTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, uk.co.lanridor.R.layout.pager_conversations_hint_vh, parent, attachToParent);
  }
}
