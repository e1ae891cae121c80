package features;

import featuresource.FeatureSource;
import featurestore.FeatureStore;

/** Decides the features a user has from the remote source and the stored settings. */
public final class FeatureResolver {

    public final FeatureSource featureSource;
    public final FeatureStore featureStore;

    public FeatureResolver(FeatureSource featureSource, FeatureStore featureStore) {
        this.featureSource = featureSource;
        this.featureStore = featureStore;
    }
}
