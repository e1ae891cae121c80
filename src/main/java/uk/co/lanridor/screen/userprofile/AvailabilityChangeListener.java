/*
 * Keeps the profile screen's availability badge in step with live availability updates. Each
 * change is written into the user model held by the presenter, and the badge icon is then chosen
 * again from that model's status.
 */
package uk.co.lanridor.screen.userprofile;

import app.availability.OnAvailabilityChangedListener;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.UserModel;

public final class AvailabilityChangeListener implements OnAvailabilityChangedListener {
   public final UserProfileActivity activity;

   public AvailabilityChangeListener(UserProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAvailabilityChanged(Long userId, Availability availability) {
      UserProfilePresenter presenter = this.activity.userProfileView.presenter;
      UserModel model = presenter.userModel;
      // Before a profile has loaded there is no model to update, so the change is dropped and the
      // badge is left untouched.
      if(model != null) {
         model.setStatus(availability);
         UserProfileActivity.UserProfileView view = presenter.view;
         Availability status = presenter.userModel.getStatus();
         int statusIcon;
         if(status != null) {
            // ON_CALL counts as available just like AVAILABLE; every other status, and a null one,
            // gets the unavailable icon, which is the same mapping LoadDetailsObserver uses.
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
      }
   }
}
