/*
 * Row view that shows a user's full name, initials, star flag and availability, filling its bound
 * views from a UserModel.
 */
package uk.co.lanridor.screen.editchat.team;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtalia.utils.common.Formatter;

import app.ui3.ChatViewHolderUtils;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.UserModel;

public class UserView extends FrameLayout {
  @BindView(R.id.avatar_image)
  ImageView avatarImage;
  @BindView(R.id.avatar_initials)
  TextView avatarInitialsView;
  @BindView(R.id.name)
  TextView nameView;
  @BindView(R.id.userStar)
  ImageView userStar;
  public ChatViewHolderUtils statusIndicator;

  public UserView(Context context) {
    super(context);
  }

  /**
   * Needs the bound views and statusIndicator set beforehand. Names are joined with one space, so
   * Ann and Lee give "Ann Lee", and the same string feeds the initials; a null part shows as the
   * text null.
   */
  public void setData(UserModel user) {
    String fullName = user.getFirstName() + " " + user.getLastName();
    nameView.setText(fullName);
    avatarInitialsView.setText(Formatter.INSTANCE.formatInitials(fullName));
    userStar.setVisibility(user.getStarred() ? View.VISIBLE : View.GONE);
    statusIndicator.showAvailability(user.getStatus(), avatarImage);
  }
}
