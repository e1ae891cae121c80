/*
 * Binds one user row: name and initials, availability on the avatar, a star, a subtitle that joins
 * a specialty or biography with a hospital name, a role, and a checked background. Names are run
 * through the localization helpers only when formatTerms is set. A tap on the avatar opens that
 * user's profile. Row clicks are wired or cleared on every bind by the enabled flag, so a recycled
 * row never keeps the click state of an earlier user.
 */
package uk.co.lanridor.screen.select;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.ItemClickListener;
import app.ui.base.ItemViewHolder;
import app.localization.OrganisationNames;
import app.localization.RoleNames;
import app.localization.SpecialtyNames;
import launching.ActivityLauncher;
import app.ui3.ChatViewHolderUtils;

import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.utils.common.Formatter;

import nl.StringProvider;

import locator.ServiceLocator;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.HospitalModel;
import uk.co.lanridor.data.model.ui.SpecialityModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.screen.userprofile.UserProfileActivity;

public class UserViewHolder extends ItemViewHolder {

    @BindView(R.id.avatar_image)
    ImageView avatarImage;

    @BindView(R.id.avatar_initials)
    TextView avatarInitialsView;

    @BindView(R.id.name)
    TextView nameView;

    @BindView(R.id.specialityAndOrganisationView)
    TextView specialityAndOrganisationView;

    @BindView(R.id.roleView)
    TextView roleView;

    @BindView(R.id.roleLayout)
    LinearLayout roleLayout;

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.userStar)
    ImageView userStar;

    @Inject
    public ChatViewHolderUtils presenter;

    /**
     * Fetched once per holder from the ServiceLocator and passed to the localization helpers.
     */
    public final StringProvider stringProvider = (StringProvider) ServiceLocator.get(StringProvider.class, null, 6);

    public final boolean selectable;
    public final boolean formatTerms;

    public UserViewHolder(ViewGroup parent, ItemClickListener clickListener, boolean selectable, boolean formatTerms) {
        super(parent, R.layout.element_user, clickListener);

        this.selectable = selectable;
        this.formatTerms = formatTerms;

        ((LanriDor) itemView.getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @OnClick(R.id.avatar_image)
    public void onAvatarClick(View view) {
        // Opens the profile of the user this row holds, using the identity from the model field.
        Intent intent = UserProfileActivity.createIntent(itemView.getContext(), ((UserModel) model).getIdentity());
        ActivityLauncher.start(itemView.getContext(), intent);
    }

    @Override
    public final void bind(BaseModel baseModel) {
        UserModel userModel = (UserModel) baseModel;

        String userName = userModel.getDisplayName();

        nameView.setText(userName);

        avatarInitialsView.setText(Formatter.INSTANCE.formatInitials(userName));

        presenter.bindAvailability(userModel.getStatus(), avatarImage);
        userStar.setVisibility(userModel.getStarred() ? View.VISIBLE : View.GONE);

        StringBuilder specialityAndOrganisationViewText = new StringBuilder();

        SpecialityModel speciality = ((UserModel) model).getSpeciality();
        // A specialty of only whitespace counts as missing, so the biography is shown instead.
        if (speciality != null && hasNonWhitespace(speciality.getSpeciality())) {
            specialityAndOrganisationViewText.append(formatTerms ? SpecialtyNames.INSTANCE.localizeSpecialty(speciality.getSpeciality(), stringProvider) : speciality.getSpecialityFormatted());
        } else {
            specialityAndOrganisationViewText.append(((UserModel) model).getBiography());
        }

        HospitalModel hospital = ((UserModel) model).getHospital();
        if (hospital != null) {
            // The ", " separator is added only when something precedes it; for example,
            // "Cardiology" and a hospital give "Cardiology, <hospital>", while an empty biography
            // and a hospital give the hospital name alone.
            if (specialityAndOrganisationViewText.length() > 0) {
                specialityAndOrganisationViewText.append(", ");
            }
            specialityAndOrganisationViewText.append(formatTerms ? OrganisationNames.INSTANCE.localizeOrganisation(hospital.getName(), stringProvider) : hospital.getName());
        }
        specialityAndOrganisationView.setText(specialityAndOrganisationViewText.toString());

        if (userModel.getRole() != null) {
            roleView.setText(formatTerms ? RoleNames.INSTANCE.localizeRole(userModel.getRole().getDescription(), stringProvider) : userModel.getRole().getDescription());
        } else {
            // The role text is reset to empty so a recycled row does not show the previous user's
            // role.
            roleView.setText("");
        }

        if (userModel.getEnabled()) {
            attachClickListener();
        } else {
            // Disabled users, such as preselected ones, get no row click listener, so they cannot
            // be tapped to select.
            itemView.setOnClickListener(null);
        }

        // When selectable is false the background is never set here and keeps whatever the layout
        // or an earlier bind left.
        if (selectable) {
            if (userModel.getChecked()) {
                container.setBackgroundColor(container.getContext().getColor(R.color.ixtalia_teal_A700));
            } else {
                container.setBackgroundColor(container.getContext().getColor(R.color.transparent));
            }
        }
    }

    // True when the text contains at least one code point that is not whitespace.
    private static boolean hasNonWhitespace(String text) {
        int length = text.length();
        int codePoint;
        // The index advances by the width of each code point, so characters stored as two chars
        // are tested as one code point.
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = text.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                return true;
            }
        }
        return false;
    }
}
