/*
 * Callback that receives one analytics event with its time, parameters and names.
 */
package app.analytics3;

import android.os.Bundle;

public interface AnalyticsListener {
    void onEvent(long timestamp, Bundle params, String eventName, String events);
}
