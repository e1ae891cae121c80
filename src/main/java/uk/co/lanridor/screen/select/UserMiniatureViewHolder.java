/*
 * Holds the view for one user miniature: bind fills the last name, the initials from the display
 * name, the availability status on the avatar image and the star icon, then attaches the click
 * listener.
 */
package uk.co.lanridor.screen.select;

import uk.co.lanridor.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui3.ChatViewHolderUtils;
import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;

import butterknife.BindView;

import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.UserModel;

public class UserMiniatureViewHolder extends ItemViewHolder {
    @BindView(R.id.avatarImage)
    ImageView avatarImage;
    @BindView(R.id.avatarInitials)
    TextView avatarInitialsView;
    @BindView(R.id.lastName)
    TextView lastNameView;
    @BindView(R.id.userStar)
    ImageView userStar;

    public ChatViewHolderUtils avatarLoader;

    public UserMiniatureViewHolder(ViewGroup viewGroup, int res, ItemClickListener itemClickListener) {
        super(viewGroup, res, itemClickListener);
    }

    @Override
    public final void bind(BaseModel baseModel) {
        // The cast requires a UserModel; any other BaseModel throws ClassCastException.
        UserModel userModel = (UserModel) baseModel;
        lastNameView.setText(userModel.getLastName());

        String fullName = userModel.getDisplayName();
        avatarInitialsView.setText(Formatter.INSTANCE.formatInitials(fullName));

        Availability status = userModel.getStatus();
        ChatViewHolderUtils.showStatus(status, avatarImage);

        // INVISIBLE rather than GONE keeps the star's space, so unstarred rows keep the same
        // layout.
        userStar.setVisibility(userModel.getStarred() ? View.VISIBLE : View.INVISIBLE);

        // Done after the fields are set, on each bind of the holder.
        attachClickListener();
    }
}
