package receivers;

import uk.co.lanridor.data.model.ui.Availability;

/** Told when a listed user's status changes (a status push). */
public interface ReceiverCallback {
    void onStatusChanged(Long userId, Availability status);
}
