/*
 * Receives the result of looking up a direct conversation with the profiled user. On success it
 * opens the existing conversation if the holder carries one, or else starts a new chat from the
 * presenter's user id and full name. It then swaps the progress bar for the main content. On
 * failure it logs the error and shows an error snackbar on the profile screen.
 */
package uk.co.lanridor.screen.userprofile;

import android.view.View;

import app.cache.ListenerRegistry;
import app.chat.ui.ConversationHolder;
import app.log.Logger2;

import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel;

public final class DirectMessageObserver extends io.reactivex.observers.b_2 {
   public final UserProfilePresenter presenter;

   public DirectMessageObserver(UserProfilePresenter presenter) {
      super();
      this.presenter = presenter;
   }

   @Override
   public final void onError(Throwable throwable) {
      Logger2 logger = ListenerRegistry.defaultListener;
      logger.tag("UserProfilePresenter");
      logger.log(6, throwable, "directMessageButtonClicked: onError: ");
      UserProfileActivity.UserProfileView view = this.presenter.view;
      ErrorHelper.showErrorSnackbar("UserProfileActivity", view.rootView, view.activity, throwable);
   }

   @Override
   public final void onSuccess(Object result) {
      // The result is cast without a check, so anything other than a ConversationHolder throws
      // ClassCastException.
      ConversationHolder holder = (ConversationHolder)result;
      Logger2 logger = ListenerRegistry.defaultListener;
      logger.tag("UserProfilePresenter");
      logger.log(4, (Throwable)null, "directMessageButtonClicked: onSuccess");
      Object conversation = holder.conversation;
      UserProfilePresenter presenter = this.presenter;
      if(conversation != null) {
         UserProfileActivity.UserProfileView view = presenter.view;
         // A non-null conversation must be a DirectConversationModel, or this cast fails.
         DirectConversationModel directConversationModel = (DirectConversationModel)conversation;
         view.getNavigator().openChatFromModel(directConversationModel);
      } else {
         UserProfileActivity.UserProfileView view = presenter.view;
         String fullName = presenter.fullName;
         long userId = presenter.userId;
         // LoadDetailsObserver assigns fullName only for another user's profile; otherwise it is
         // whatever the presenter already held.
         view.getNavigator().openChat(userId, fullName);
      }

      // Runs after either navigation.
      UserProfileActivity.UserProfileView view = presenter.view;
      view.progressBar.setVisibility(View.GONE);
      view.mainContainer.setVisibility(View.VISIBLE);
   }
}
