package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import availability.AvailabilityReceiver;

/**
 * The users list's status receiver: the user status pushes (AvailabilityReceiver's broadcast),
 * handed on to the callback while registered.
 */
public final class UsersReceiver extends BroadcastReceiver {
    private final AvailabilityReceiver availability;

    public UsersReceiver(ReceiverCallback callback) {
        this.availability = new AvailabilityReceiver(callback::onStatusChanged);
    }

    public void register(Context context) {
        ContextCompat.registerReceiver(context, this, new IntentFilter(AvailabilityReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        availability.onReceive(context, intent);
    }
}
