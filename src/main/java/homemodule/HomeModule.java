package homemodule;

import com.ixtalia.preferences.Preferences;

import features.FeatureResolver;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;

/** What the home screen's graph is built from: its view, the preferences, the tracker and the feature resolver. */
public final class HomeModule {

    public final HomeBottomBarActivity.HomeView view;
    public final Preferences preferences;
    public final Object tracker;
    public final FeatureResolver featureResolver;

    public HomeModule(HomeBottomBarActivity.HomeView view, Preferences preferences, Object tracker,
                      FeatureResolver featureResolver) {
        this.view = view;
        this.preferences = preferences;
        this.tracker = tracker;
        this.featureResolver = featureResolver;
    }
}
