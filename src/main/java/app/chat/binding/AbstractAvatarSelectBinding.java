/*
 * Abstract data-binding class for the profile-picture step. It holds the image-picking button, the
 * rounded preview, the button row and the skip and next buttons, and inflate creates the concrete
 * binding from R.layout.layout_profile_picture.
 */
package app.chat.binding;

import uk.co.lanridor.R;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import l5.b_2;
import l5.g_2;

public abstract class AbstractAvatarSelectBinding extends g_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The profilePicture argument is stored as previewImage. Because selectImage, skip and next are
   * all MaterialButtons, swapping them at the call site still compiles.
   */
  public AbstractAvatarSelectBinding(b_2 _bindingComponent, View _root,
      MaterialButton selectImage, RoundedImageView profilePicture, LinearLayout buttonLayout,
      MaterialButton skip, MaterialButton next) {
    super(0, _root, _bindingComponent);
    this.selectImage = selectImage;
    this.previewImage = profilePicture;
    this.buttonLayout = buttonLayout;
    this.skip = skip;
    this.next = next;
  }

  public final MaterialButton selectImage;

  public final RoundedImageView previewImage;

  public final LinearLayout buttonLayout;

  public final MaterialButton skip;

  public final MaterialButton next;

  /**
   * With attachToRoot false, the views take root's layout params but are not added to it.
   */
  public static AbstractAvatarSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_profile_picture, root, attachToRoot);
  }
}
