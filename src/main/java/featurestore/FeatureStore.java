package featurestore;

import com.ixtalia.preferences.Preferences;

/** The feature settings stored on the device, kept in the app's preferences. */
public final class FeatureStore {

    public final Preferences preferences;

    public FeatureStore(Preferences preferences) {
        this.preferences = preferences;
    }
}
