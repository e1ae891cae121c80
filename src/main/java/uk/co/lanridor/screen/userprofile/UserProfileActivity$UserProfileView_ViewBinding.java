/*
 * Binds the user profile view's widgets by id into the fields of a
 * UserProfileActivity.UserProfileView, then gives four of them click listeners that each hold that
 * same view, so a tap reaches the profile view. The constructor does all the binding at once, so
 * every id it looks up must already be in the view passed to it. unbind reverses the work in a
 * fixed order: it detaches the listeners first and then nulls every bound field. It can run only
 * once, because the cleared target is how a second call is detected.
 */
package uk.co.lanridor.screen.userprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

/**
 * ButterKnife's binding of the user profile's views: each bound field, and the taps on "see more",
 * call, direct message and e-mail handed to the profile view.
 */
public class UserProfileActivity$UserProfileView_ViewBinding implements Unbinder {
    /**
     * The profile view whose fields this binding fills; unbind sets it to null, and a null here is
     * how a later unbind knows the bindings are already gone.
     */
    public UserProfileActivity.UserProfileView target;

    /**
     * Each lookup passes the id and a description naming the field it fills, and castView also
     * receives the class the field expects; the id and description are repeated in both calls so
     * each call can name the same field.
     */
    public UserProfileActivity$UserProfileView_ViewBinding(UserProfileActivity.UserProfileView target, View view) {
        this.target = target;
        // rootView is looked up by android.R.id.content, the platform's content frame, not by a
        // layout id, and is kept as a plain View with no cast.
        target.rootView = ViewUtils.findRequiredView(view, android.R.id.content, "field 'rootView'");
        // Fields typed as a widget class go through castView with that class: Toolbar here, and
        // TextView, ImageView, Group or ComposeView below.
        target.toolbar = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nameView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.nameView, "field 'nameView'"), R.id.nameView, "field 'nameView'", TextView.class);
        target.profilePictureView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.profile_picture, "field 'profilePictureView'"), R.id.profile_picture, "field 'profilePictureView'", ImageView.class);
        target.specialityView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.specialityView, "field 'specialityView'"), R.id.specialityView, "field 'specialityView'", TextView.class);
        target.biographyView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.biography_view, "field 'biographyView'"), R.id.biography_view, "field 'biographyView'", TextView.class);
        target.biographySeeMoreView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.biography_see_more, "field 'biographySeeMoreView'"), R.id.biography_see_more, "field 'biographySeeMoreView'", TextView.class);
        target.notesView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.notes_view, "field 'notesView'"), R.id.notes_view, "field 'notesView'", TextView.class);
        target.notesGroup = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.notes_group, "field 'notesGroup'"), R.id.notes_group, "field 'notesGroup'", Group.class);
        target.roleView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.roleView, "field 'roleView'"), R.id.roleView, "field 'roleView'", TextView.class);
        target.organisationView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.organisationView, "field 'organisationView'"), R.id.organisationView, "field 'organisationView'", TextView.class);
        target.emailView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.emailView, "field 'emailView'"), R.id.emailView, "field 'emailView'", TextView.class);
        target.interestsTitleView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.interests_title, "field 'interestsTitleView'"), R.id.interests_title, "field 'interestsTitleView'", TextView.class);
        target.interestsComposeView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.interests_compose, "field 'interestsComposeView'"), R.id.interests_compose, "field 'interestsComposeView'", ComposeView.class);
        // The dividers, emailButton, phoneNumberSection, progressBar and mainContainer are bound
        // without castView, so any View type found under these ids is accepted.
        target.interestsDividerView = ViewUtils.findRequiredView(view, R.id.interests_divider, "field 'interestsDividerView'");
        target.interestsGroup = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.interests_group, "field 'interestsGroup'"), R.id.interests_group, "field 'interestsGroup'", Group.class);
        target.affiliationsTitleView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.affiliations_title, "field 'affiliationsTitleView'"), R.id.affiliations_title, "field 'affiliationsTitleView'", TextView.class);
        target.affiliationsComposeView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.affiliations_compose, "field 'affiliationsComposeView'"), R.id.affiliations_compose, "field 'affiliationsComposeView'", ComposeView.class);
        target.affiliationsDividerView = ViewUtils.findRequiredView(view, R.id.affiliations_divider, "field 'affiliationsDividerView'");
        target.askAdviceTeamsTitleView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.ask_advice_teams_title, "field 'askAdviceTeamsTitleView'"), R.id.ask_advice_teams_title, "field 'askAdviceTeamsTitleView'", TextView.class);
        target.askAdviceTeamsComposeView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.ask_advice_teams_compose_list, "field 'askAdviceTeamsComposeView'"), R.id.ask_advice_teams_compose_list, "field 'askAdviceTeamsComposeView'", ComposeView.class);
        target.emailButton = ViewUtils.findRequiredView(view, R.id.emailButton, "field 'emailButton'");
        target.phoneNumberSection = ViewUtils.findRequiredView(view, R.id.phone_number_section, "field 'phoneNumberSection'");
        target.phoneNumberView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.phone_number_view, "field 'phoneNumberView'"), R.id.phone_number_view, "field 'phoneNumberView'", TextView.class);
        target.progressBar = ViewUtils.findRequiredView(view, R.id.progressBar, "field 'progressBar'");
        target.mainContainer = ViewUtils.findRequiredView(view, R.id.mainContainer, "field 'mainContainer'");
        target.directMessageIcon = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.directMessageIcon, "field 'directMessageIcon'"), R.id.directMessageIcon, "field 'directMessageIcon'", ImageView.class);
        target.callIcon = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.callIcon, "field 'callIcon'"), R.id.callIcon, "field 'callIcon'", ImageView.class);
        target.availabilityStatus = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.availability_status, "field 'availabilityStatus'"), R.id.availability_status, "field 'availabilityStatus'", ImageView.class);
        target.gmcNumberView = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.gmc_number_view, "field 'gmcNumberView'"), R.id.gmc_number_view, "field 'gmcNumberView'", TextView.class);
        target.gmcNumberGroup = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.gmc_number_group, "field 'gmcNumberGroup'"), R.id.gmc_number_group, "field 'gmcNumberGroup'", Group.class);
        // The listeners are attached only after the fields are assigned, because these calls read
        // biographySeeMoreView, callIcon, directMessageIcon and emailButton from target; moving
        // them earlier would call setOnClickListener on a null field.
        target.biographySeeMoreView.setOnClickListener(new BiographySeeMoreClickListener(target));
        target.callIcon.setOnClickListener(new CallUserClickListener(target));
        target.directMessageIcon.setOnClickListener(new DirectMessageClickListener(target));
        target.emailButton.setOnClickListener(new SendEmailClickListener(target));
    }

    /**
     * Throws IllegalStateException if called a second time; after a successful call, target's
     * bound fields are all null.
     */
    @Override
    public final void unbind() {
        // Works from a local copy because this.target is cleared before the fields are released.
        UserProfileActivity.UserProfileView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field is touched, so even if a later step throws, a repeated call
        // still sees null and reports the bindings as cleared.
        this.target = null;
        // The four listeners are removed while their views are still referenced; nulling the
        // fields first would leave these calls with nothing to act on and throw a
        // NullPointerException.
        target.biographySeeMoreView.setOnClickListener(null);
        target.callIcon.setOnClickListener(null);
        target.directMessageIcon.setOnClickListener(null);
        target.emailButton.setOnClickListener(null);
        // From here on each field assigned in the constructor is set back to null, so the profile
        // view no longer holds these widgets; code that reads them after unbind gets null.
        target.rootView = null;
        target.toolbar = null;
        target.nameView = null;
        target.profilePictureView = null;
        target.specialityView = null;
        target.biographyView = null;
        target.biographySeeMoreView = null;
        target.notesView = null;
        target.notesGroup = null;
        target.roleView = null;
        target.organisationView = null;
        target.emailView = null;
        target.interestsTitleView = null;
        target.interestsComposeView = null;
        target.interestsDividerView = null;
        target.interestsGroup = null;
        target.affiliationsTitleView = null;
        target.affiliationsComposeView = null;
        target.affiliationsDividerView = null;
        target.askAdviceTeamsTitleView = null;
        target.askAdviceTeamsComposeView = null;
        target.emailButton = null;
        target.phoneNumberSection = null;
        target.phoneNumberView = null;
        target.progressBar = null;
        target.mainContainer = null;
        target.directMessageIcon = null;
        target.callIcon = null;
        target.availabilityStatus = null;
        target.gmcNumberView = null;
        target.gmcNumberGroup = null;
    }
}
