/*
 * Handles the result of loading a user for the direct chat screen. On success it opens the phone
 * dialer with the user's number or shows a snackbar saying why it can't. On failure it reports the
 * message to analytics and logs the throwable. Both paths hide the progress view. Both reach the
 * screen through the presenter's view field, cast to ChatDirectActivity.ChatDirectView, so the
 * presenter must hold a view of that type or a ClassCastException follows.
 */
package uk.co.lanridor.screen.chat.direct.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.FirebaseAnalyticsEvents;
import directchat.SettingsFragmentStatePresenter;
import logging.Logger;
import logs.LoggerHolder;

import io.reactivex.observers.DisposableSingleObserver;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.data.model.ui.UserModel;

public final class LoadUserObserver extends DisposableSingleObserver<UserModel> {

    public final SettingsFragmentStatePresenter presenter;

    public LoadUserObserver(
            SettingsFragmentStatePresenter presenter
    ) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(
            UserModel t
    ) {
        ChatDirectActivity.ChatDirectView view = (ChatDirectActivity.ChatDirectView) presenter.view;
        Context context = view.activity;
        view.progress.setVisibility(View.GONE);
        // The empty-number check runs before the availability check, so a user with no number gets
        // the phone-unknown message even when unavailable. An unavailable user who has a number
        // gets an indefinite snackbar, which stays until dismissed.
        if (t.getPhoneNumber().isEmpty()) {
            ErrorHelper.showSnackbar(
                    "RedesignChatDirectActi",
                    view.rootView,
                    context.getString(R.string.error_phone_unknown)
            );
        } else if (t.getStatus() != Availability.UNAVAILABLE) {
            String phoneNumber = t.getPhoneNumber();
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call; for the number 01234 the URI is tel:01234.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
            context.startActivity(intent);
        } else {
            ErrorHelper.showIndefiniteSnackbar(
                    "RedesignChatDirectActi",
                    view.rootView,
                    context.getString(R.string.error_user_unavailable)
            );
        }
    }

    @Override
    public void onError(Throwable e0) {
        ((FirebaseAnalyticsEvents) presenter.analytics).logChatError(
                e0.getLocalizedMessage()
        );
        Logger logger = LoggerHolder.logger;
        logger.tag("RedesChatDirectActPres");
        logger.log(6, e0, "loadUser: onError: ");
        ((ChatDirectActivity.ChatDirectView) presenter.view).progress.setVisibility(View.GONE);
    }
}
