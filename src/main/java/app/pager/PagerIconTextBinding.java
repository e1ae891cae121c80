/*
 * Binds a conversations header made of an image and a text view to an IconInfo held in mIconInfo.
 * c0 raises bit 0x2, and X swaps the bits out under the object lock. When a bit in 0x3 is set, X
 * applies the info's visibility to the image and passes its text with the text view to uf.b_2.S.
 * Unlike the row bindings, this class extends g_2 directly and has no separate abstract base;
 * inflate builds it from the header layout.
 */
package app.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import icon.IconInfo;
import l5.g_2;

public final class PagerIconTextBinding extends g_2 {

  public static final int DEFAULT_FLAGS = 0;

  public final ImageView mboundView1;
  public final TextView mboundView2;
  /**
   * There is no setter here, so a new value reaches the views only on an X pass where a bit in 0x3
   * is set.
   */
  public IconInfo mIconInfo;
  // 0x1: icon info changed, 0x2: everything invalidated
  public long mDirtyFlags;

  public PagerIconTextBinding(l5.b_2 bindingComponent, View root, ImageView mboundView1, TextView mboundView2) {
    // Passes 0; the header includes no child binding.
    super(0, root, bindingComponent);
    this.mboundView1 = mboundView1;
    this.mboundView2 = mboundView2;
  }

  @Override
  public void X() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IconInfo iconInfo = mIconInfo;
    // Starts at 0, which is View.VISIBLE, so a null IconInfo leaves the image shown with null
    // text.
    int iconInfoVisibility = 0;
    java.lang.String iconInfoText = null;

    // 0x3 covers both bits; after c0 the flags are 0x2, and 0x2 & 0x3 = 2 selects this branch.
    if ((dirtyFlags & 0x3L) != 0) {
      if (iconInfo != null) {
        iconInfoVisibility = iconInfo.visibility;
        iconInfoText = iconInfo.text;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The visibility int goes straight to setVisibility, so it must be one of View's visibility
      // constants.
      this.mboundView1.setVisibility(iconInfoVisibility);
      uf.b_2.S(this.mboundView2, iconInfoText);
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
      // Assigned rather than ORed; 0x2 alone is enough to make X apply the icon info.
      mDirtyFlags = 0x2L;
    }
    f0();
  }

  @Override
  public boolean h0(Object object) {
    return false;
  }

  /** Inflates pager_conversations_header_vh through the binder mapper. */
  public static PagerIconTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, uk.co.lanridor.R.layout.pager_conversations_header_vh, parent, attachToParent);
  }
}
