/*
 * Applies the result of loading a user's profile and teams to the profile screen. onSuccess stores
 * the user and a filtered team list on the presenter, then fills each section of the view. The
 * scope config decides whether speciality, role and organisation names are localized and whether
 * the biography appears. For another user's profile it also builds the full name that
 * DirectMessageObserver later uses to open a chat. Both callbacks end the loading state by hiding
 * the progress bar and showing the main container.
 */
package uk.co.lanridor.screen.userprofile;

import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ixtalia.preferences.UserPreferences;
import com.ixtalia.utils.common.Formatter;
import com.squareup.picasso.j0_2;

import java.util.List;
import java.util.stream.Collectors;

import app.cache.ListenerRegistry;
import app.localization.OrganisationNames;
import app.localization.RoleNames;
import app.localization.SpecialtyNames;
import app.log.Logger2;
import scope.DefaultScopeProvider;
import app.ui3.StringResources;
import app.settings.ScopeProvider;
import app.settings.UserProfileConfig;
import app.support2.AppUtils;
import app.teams.TeamFilter;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.HospitalModel;
import uk.co.lanridor.data.model.ui.RoleModel;
import uk.co.lanridor.data.model.ui.SpecialityModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.screen.userprofile.model.UserWithTeams;

public final class LoadDetailsObserver extends io.reactivex.observers.b_2 {
   public final UserProfilePresenter presenter;
   /**
    * The id whose profile was requested; comparing it with the signed-in user's backend id
    * separates one's own profile from someone else's.
    */
   public final long userId;

   public LoadDetailsObserver(UserProfilePresenter presenter, long userId) {
      super();
      this.presenter = presenter;
      this.userId = userId;
   }

   @Override
   public final void onError(Throwable throwable) {
      Logger2 logger = ListenerRegistry.defaultListener;
      logger.tag("UserProfilePresenter");
      logger.log(6, throwable, "loadDetails: onError: ");
      UserProfilePresenter presenter = this.presenter;
      UserProfileActivity.UserProfileView view = presenter.view;
      // 8 and 0 are View.GONE and View.VISIBLE, so the spinner gives way to the content even when
      // loading fails.
      view.progressBar.setVisibility(8);
      view.mainContainer.setVisibility(0);
      // An error other than a connection error, or any error while no profile is loaded yet, goes to
      // the screen's error helper and skips the snackbar; a connection error gets the snackbar below.
      if(ErrorHelper.isNotConnectionError(presenter.userModel, throwable)) {
         view.errorHelper.showError("UserProfileActivity", throwable);
         return;
      }

      // A connection error on one's own profile is not reported further; for another user's
      // profile it raises a snackbar.
      long currentUserId = presenter.userPreferences.getUserBackendId();
      if(this.userId != currentUserId) {
         ErrorHelper.showErrorSnackbar("UserProfileActivity", view.rootView, view.activity, throwable);
      }
   }

   @Override
   public final void onSuccess(Object result) {
      UserWithTeams userWithTeams = (UserWithTeams)result;
      Logger2 logger = ListenerRegistry.defaultListener;
      logger.tag("UserProfilePresenter");
      Object[] args = new Object[0];
      String noSpeciality = null;
      logger.log(4, (Throwable)null, "loadDetails: onSuccess: ", args);
      UserModel loadedUser = userWithTeams.getUser();
      UserProfilePresenter presenter = this.presenter;
      // The user is stored on the presenter first, because later steps here and
      // AvailabilityChangeListener read it from there.
      presenter.userModel = loadedUser;
      UserPreferences userPreferences = presenter.userPreferences;
      ScopeProvider scopeProvider = presenter.scopeProvider;
      UserProfileActivity.UserProfileView view = presenter.view;
      // TeamFilter decides which teams are kept, and the filtered list, not the raw one, is both
      // stored and displayed.
      presenter.filteredTeams = (List)userWithTeams.getTeams().stream().filter(new TeamFilter()).collect(Collectors.toList());
      RoleModel role = presenter.userModel.getRole();
      // The GMC section is considered only when the user has a role and the presenter's
      // sectionFilter accepts that role's section; a null role gives false.
      boolean showGmcNumber = role != null && ((Boolean)presenter.sectionFilter.invoke(role.getSection())).booleanValue();
      UserModel user = presenter.userModel;
      List teams = presenter.filteredTeams;
      // The cast requires the scope provider to be a DefaultScopeProvider; any other
      // implementation throws here.
      DefaultScopeProvider scopeProviderImpl = (DefaultScopeProvider)scopeProvider;
      UserProfileConfig config = scopeProviderImpl.config;
      boolean isBiographyAvailable = config.isBiographyAvailable;
      boolean isDataMappingAvailable = config.isDataMappingAvailable;
      StringResources sessionTracker = view.activity.sessionTracker;
      view.nameView.setText(user.getDisplayName());
      AppUtils.setVisibleOrGone(view.emailButton, user.getShowEmail());
      view.emailView.setText(user.getEmail());

      // The avatar is loaded only when its URL holds something other than whitespace.
      avatar: {
         // A null or empty avatar, like an all-whitespace one, falls through to the placeholder
         // drawable set after the loop.
         if(user.getAvatar() != null) {
            String avatarUrl = user.getAvatar();
            int length = avatarUrl.length();
            int codePoint;
            for(int i = 0; i < length; i += Character.charCount(codePoint)) {
               codePoint = avatarUrl.codePointAt(i);
               if(!Character.isWhitespace(codePoint)) {
                  j0_2 request = view.picasso.g(user.getAvatar());
                  request.d = R.drawable.ic_profile_picture;
                  request.a(view.profilePictureView, null);
                  // Leaving the labelled block skips the placeholder line, so the placeholder is
                  // set only when no usable URL was found.
                  break avatar;
               }
            }
         }
         view.profilePictureView.setImageResource(R.drawable.ic_profile_picture);
      }

      SpecialityModel speciality = user.getSpeciality();
      AppUtils.setVisibleOrGone(view.specialityView, speciality != null);
      String organisation = "";
      CharSequence specialityText;
      // Speciality, role and organisation are each chosen the same way: empty text when absent, a
      // localized name when data mapping is available, and the raw value otherwise.
      if(speciality == null) {
         specialityText = "";
      } else if(isDataMappingAvailable) {
         specialityText = SpecialtyNames.INSTANCE.localizeSpecialty(speciality.getSpeciality(), sessionTracker);
      } else {
         specialityText = speciality.getSpecialitySpannable();
      }

      view.specialityView.setText(specialityText);
      RoleModel userRole = user.getRole();
      String roleText;
      if(userRole == null) {
         roleText = "";
      } else if(isDataMappingAvailable) {
         roleText = RoleNames.INSTANCE.localizeRole(userRole.getDescription(), sessionTracker);
      } else {
         roleText = userRole.getDescription();
      }

      TextView roleView = view.roleView;
      // The same view serves as both visibility target and text target here, while for notes the
      // group and its text view differ.
      view.setTextOrHide(roleView, roleView, roleText);
      HospitalModel hospital = user.getHospital();
      // With no hospital, organisation stays "" and is handed to setTextOrHide.
      if(hospital != null) {
         if(isDataMappingAvailable) {
            organisation = OrganisationNames.INSTANCE.localizeOrganisation(hospital.getName(), sessionTracker);
         } else {
            organisation = hospital.getName();
         }
      }

      TextView organisationView = view.organisationView;
      view.setTextOrHide(organisationView, organisationView, organisation);
      // With the biography feature off, both the text and its see-more view are hidden.
      if(isBiographyAvailable) {
         TextView biographyView = view.biographyView;
         view.setTextOrHide(biographyView, biographyView, user.getBiography());
      } else {
         AppUtils.setVisibleOrGone(view.biographyView, false);
         AppUtils.setVisibleOrGone(view.biographySeeMoreView, false);
      }

      view.setTextOrHide(view.notesGroup, view.notesView, user.getNotes());
      Group gmcNumberGroup = view.gmcNumberGroup;
      boolean hasGmcNumber;
      gmcNumber: {
         // The group shows only if the role passed the filter and the number has a non-whitespace
         // code point; for example, a number of "  " gives hasGmcNumber false.
         if(showGmcNumber) {
            String gmcNumber = user.getGmcNumber();
            int length = gmcNumber.length();
            int codePoint;
            for(int i = 0; i < length; i += Character.charCount(codePoint)) {
               codePoint = gmcNumber.codePointAt(i);
               if(!Character.isWhitespace(codePoint)) {
                  hasGmcNumber = true;
                  break gmcNumber;
               }
            }
         }
         hasGmcNumber = false;
      }

      AppUtils.setVisibleOrGone(gmcNumberGroup, hasGmcNumber);
      // The number text is set even when its group is hidden.
      view.gmcNumberView.setText(user.getGmcNumber());
      presenter.displayAffiliations(user.getAffiliations());
      presenter.displayTeams(teams);
      presenter.displayInterests(user.getInterests());
      Availability status = presenter.userModel.getStatus();
      int statusIcon;
      // Same mapping as AvailabilityChangeListener: ON_CALL or AVAILABLE gives the available icon,
      // and anything else, including null, gives the unavailable one.
      if(status != null) {
         switch(status) {
            case ON_CALL:
            case AVAILABLE:
               statusIcon = R.drawable.ic_available_status;
               break;
            default:
               statusIcon = R.drawable.ic_unavailable_status;
               break;
         }
      } else {
         statusIcon = R.drawable.ic_unavailable_status;
      }

      view.availabilityStatus.setImageDrawable(view.activity.getDrawable(statusIcon));
      long currentUserId = userPreferences.getUserBackendId();
      // fullName is rebuilt only for another user, from first and last name, the speciality name
      // when there is one, the scope's name format and the presenter's name order.
      if(this.userId != currentUserId) {
         presenter.fullName = Formatter.formatName(presenter.userModel.getFirstName(), presenter.userModel.getLastName(),
               presenter.userModel.getSpeciality() != null ? presenter.userModel.getSpeciality().getSpeciality() : noSpeciality,
               scopeProviderImpl.getNameFormat(), presenter.nameOrder);
      }

      String phoneNumber = presenter.userModel.getPhoneNumber();
      // The section shows only when the user allows it and the number is non-empty; for example, a
      // showPhoneNumber of true with "" still hides it.
      boolean showPhoneNumber = presenter.userModel.getShowPhoneNumber() && !phoneNumber.isEmpty();
      AppUtils.setVisibleOrGone(view.phoneNumberSection, showPhoneNumber);
      view.phoneNumberView.setText(phoneNumber);
      String callablePhoneNumber = presenter.userModel.getPhoneNumber();
      // Calling is offered only for a shown number of another user, and only when calling is enabled.
      boolean showCallIcon = presenter.userModel.getShowPhoneNumber() && !callablePhoneNumber.isEmpty()
            && presenter.userId != userPreferences.getUserBackendId().longValue() && scopeProviderImpl.isCallingEnabled;
      // 8 and 0 are View.GONE and View.VISIBLE.
      view.callIcon.setVisibility(showCallIcon ? 0 : 8);
      // The spinner is swapped for the content last, after every section has been filled.
      view.progressBar.setVisibility(8);
      view.mainContainer.setVisibility(0);
   }
}
