/*
 * Ties pin locking to lifecycle events. On stop, it records when the app went to the background.
 * On resume, it clears notifications and opens the pin entry screen in sign-in mode if
 * PinLockPolicy asks for it. AppSession holds the shared timestamp.
 */
package uk.co.lanridor.common.lifecycle

import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixtalia.preferences.UserPreferences as PinPreferences

import session.AppSession

import notification.NotificationHelper

import base.ActivityLauncher

import lock.PinLockPolicy

import pinmode.PinMode as PinLockMode

import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity

class AppLifecycleObserver(val context: Context, val preferences: PinPreferences, val notifications: NotificationHelper) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        // The session state is read here, but its value is not used
        val state = AppSession.state
        // The timestamp is written only when no lock is due, so a stop that happens while a lock
        // is due keeps the earlier time.
        if (!PinLockPolicy.shouldLock()) {
            AppSession.lastBackgroundTime = System.currentTimeMillis()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onEnterForeground() {
        // Notifications are cancelled on every resume, whether or not the lock screen follows.
        notifications.notifier.manager.cancelAll()

        // A stored pin of exactly "ASK" skips the lock check, and any other value goes on to
        // shouldLock().
        if (preferences.getPin() != "ASK") {
            // The session state is read here, but its value is not used
            val state = AppSession.state
            if (PinLockPolicy.shouldLock()) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the observer's Context,
                // which need not be an Activity.
                ActivityLauncher.launch(context, RedesignedPinlockEnterActivity.createIntent(context,
                    PinLockMode.SIGN_IN, false)
                    .setFlags(FLAG_ACTIVITY_NEW_TASK))
            }

        }
    }


}
