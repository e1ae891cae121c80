package callbacks;

import android.os.Bundle;

/** Told of each analytics event, with its parameters. */
public interface EventCallback {
    void onAnalyticsEvent(Bundle bundle);
}
