/*
 * Forwards a click to the profile view's biography "see more" handler. BiographyLayoutListener
 * only makes that view visible once the biography reaches five lines.
 */
package uk.co.lanridor.screen.userprofile;

import android.view.View;

import app.click.ViewClickListener;

public final class BiographySeeMoreClickListener extends ViewClickListener {
   public final UserProfileActivity.UserProfileView userProfileView;

   public BiographySeeMoreClickListener(UserProfileActivity.UserProfileView userProfileView) {
      this.userProfileView = userProfileView;
   }

   @Override
   public final void onViewClicked(View v) {
      this.userProfileView.onBiographySeeMoreClicked();
   }
}
