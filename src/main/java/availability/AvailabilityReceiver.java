package availability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.availability.OnAvailabilityChangedListener;
import uk.co.lanridor.data.model.ui.Availability;

/**
 * Receives the in-app broadcast the push service sends for a user status push (action
 * USER_STATUS_CHANGED, extras "user_id" and "status" as strings) and hands it on as an
 * availability. An unknown status or user id is dropped.
 */
public final class AvailabilityReceiver extends BroadcastReceiver {
    public static final String ACTION = "uk.co.lanridor.firebase.USER_STATUS_CHANGED";

    public final OnAvailabilityChangedListener listener;

    public AvailabilityReceiver(OnAvailabilityChangedListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        ContextCompat.registerReceiver(context, this, new IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = intent.getStringExtra("status");
        String user = intent.getStringExtra("user_id");
        if (status == null || user == null) {
            return;
        }
        Availability availability;
        Long userId;
        try {
            availability = Availability.valueOf(status.trim().toUpperCase(java.util.Locale.ROOT));
            userId = Long.valueOf(user.trim());
        } catch (IllegalArgumentException e) {
            return;
        }
        listener.onAvailabilityChanged(userId, availability);
    }
}
