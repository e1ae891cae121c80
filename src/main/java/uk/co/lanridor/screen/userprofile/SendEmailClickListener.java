/*
 * Hands each click to the profile view's onSendEmailClicked. It keeps a reference to the view from
 * construction, and ViewClickListener calls onViewClicked when a click arrives.
 */
package uk.co.lanridor.screen.userprofile;

import android.view.View;

import app.click.ViewClickListener;

public final class SendEmailClickListener extends ViewClickListener {
   public final UserProfileActivity.UserProfileView userProfileView;

   public SendEmailClickListener(UserProfileActivity.UserProfileView userProfileView) {
      this.userProfileView = userProfileView;
   }

   @Override
   public final void onViewClicked(View v) {
      this.userProfileView.onSendEmailClicked();
   }
}
