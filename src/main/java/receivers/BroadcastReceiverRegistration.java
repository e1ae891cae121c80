package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.support.SessionHandle;
import availability.AvailabilityReceiver;

/**
 * The select users and teams screen's status receiver: each user status push (AvailabilityReceiver's
 * broadcast) is handed to the screen's SessionHandle, which redraws that user, while registered.
 */
public final class BroadcastReceiverRegistration extends BroadcastReceiver {
    private final AvailabilityReceiver availability;

    public BroadcastReceiverRegistration(SessionHandle handle) {
        this.availability = new AvailabilityReceiver(handle::updateAvailability);
    }

    public void register(Context context) {
        ContextCompat.registerReceiver(context, this, new IntentFilter(AvailabilityReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        availability.onReceive(context, intent);
    }
}
