package app.availability;

import uk.co.lanridor.data.model.ui.Availability;

/** Told when a user's availability changes (a status push). */
public interface OnAvailabilityChangedListener {
    void onAvailabilityChanged(Long userId, Availability availability);
}
