package featuresource;

/** Where the feature settings a user has come from; the graph hands out a new one each time. */
public final class FeatureSource {

    public FeatureSource() {
    }
}
