package graphimpl;

import javax.inject.Provider;

import com.ixtalia.preferences.Preferences;

import featuresource.FeatureSource;
import featurestore.FeatureStore;

/** The app-wide pieces screens take from the graph: the feature source and the feature store. */
public final class AppComponents {

    public final Provider<FeatureSource> featureSourceProvider = FeatureSource::new;
    public final FeatureStore featureStore = new FeatureStore(Preferences.INSTANCE);
}
