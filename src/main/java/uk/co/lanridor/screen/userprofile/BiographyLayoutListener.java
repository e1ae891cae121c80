package uk.co.lanridor.screen.userprofile;

import android.view.ViewTreeObserver;

import app.support2.AppUtils;

public final class BiographyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final UserProfileActivity.UserProfileView view;

   public BiographyLayoutListener(UserProfileActivity.UserProfileView view) {
      this.view = view;
   }

   @Override
   public final void onGlobalLayout() {
      UserProfileActivity.UserProfileView view = this.view;
      // "See more" is offered only once the biography takes five or more lines.
      AppUtils.setVisibleOrGone(view.biographySeeMoreView, view.biographyView.getLineCount() >= 5);
   }
}
