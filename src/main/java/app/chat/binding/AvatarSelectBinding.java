/*
 * Concrete binding for the profile-picture layout that adds a one-bit dirty flag to its abstract
 * parent. With no bound expressions, X only resets the flag, while c0 sets it and calls f0.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import uk.co.lanridor.R;

import l5.b_2;

public final class AvatarSelectBinding extends AbstractAvatarSelectBinding {
  public long dirtyFlags;

  /**
   * Maps each view's resource id to an index from 1 to 6; SparseIntArray.put overwrites an
   * existing key, so a repeated id keeps only its last index.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.skip, 1);
    VIEW_IDS.put(R.id.profile_picture, 2);
    VIEW_IDS.put(R.id.header, 3);
    VIEW_IDS.put(R.id.subtitle, 4);
    VIEW_IDS.put(R.id.select_image, 5);
    VIEW_IDS.put(R.id.next, 6);
  }

  /**
   * The binding component comes first and the root second; skip and next are both MaterialButtons,
   * so their order decides which field each lands in.
   */
  public AvatarSelectBinding(b_2 bindingComponent, View root,
      MaterialButton selectImage, RoundedImageView profilePicture,
      LinearLayout buttonLayout, MaterialButton skip,
      MaterialButton next) {
    super(bindingComponent, root, selectImage, profilePicture, buttonLayout, skip, next);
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
