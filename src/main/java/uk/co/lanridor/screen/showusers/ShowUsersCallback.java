/*
 * Reacts to taps on user rows by opening that user's profile, and to status broadcasts by updating
 * the matching user and redrawing its row. Each role casts the held object differently: to a
 * ShowUsersView for clicks and to a ShowUsersActivity for status changes.
 */
package uk.co.lanridor.screen.showusers;

import app.ui.base.ItemClickListener;

import receivers.ReceiverCallback;

import com.ixtalia.domain.common.BaseModel;

import java.util.ArrayList;

import app.chat.ui.AppNavigation;
import app.camera2.SessionRegistry;
import app.log.Logger2;
import logs.AppLog;

import mvp.UsersView;

import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.screen.userprofile.UserProfileActivity;

public final class ShowUsersCallback implements ReceiverCallback, ItemClickListener {
    public final Object view;

    public ShowUsersCallback(Object view) {
        this.view = view;
    }

    @Override
    public void onItemClick(BaseModel model) {
        ShowUsersActivity.ShowUsersView view = (ShowUsersActivity.ShowUsersView) this.view;
        UserModel userModel = (UserModel) model;
        ShowUsersActivity activity = view.getActivity();
        Logger2 logger = AppLog.logger;
        logger.tag("ShowUsersActivity");
        logger.log(4, null, "goToContactDetails");
        // The profile intent is built from the user's identity alone.
        AppNavigation.navigate(activity, UserProfileActivity.createIntent(activity, userModel.getIdentity()));
    }

    @Override
    public void onStatusChanged(Long userId, Availability statuses) {
        SessionRegistry presenter = ((ShowUsersActivity) view).showUsersView.presenter;
        // index counts the users passed before a match, so a match at the third user leaves index
        // 2; with no match it ends equal to the list size.
        int index = 0;
        for (UserModel userModel : (ArrayList<UserModel>) presenter.users) {
            if (userModel.getIdentity() == userId) {
                userModel.setStatus(statuses);
                break;
            }
            ++index;
        }
        UsersView usersView = (UsersView) presenter.view;
        // The size check skips the redraw when no user matched, and the null check skips it when
        // the presenter has no view.
        if (usersView != null && index < ((ArrayList<UserModel>) presenter.users).size()) ((ShowUsersActivity.ShowUsersView) usersView).adapter.notifyItemChanged(index);
    }
}
