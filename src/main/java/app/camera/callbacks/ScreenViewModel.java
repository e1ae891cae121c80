/*
 * Holds the objects a screen works with: analytics events, an image-save scheduler, an image
 * utility and a dispatcher provider, all supplied by the caller. It also holds two separate o0_2
 * instances created here with the argument 1. Everything is exposed as public final fields, and
 * the class itself has no behaviour beyond construction.
 */
package app.camera.callbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import app.analytics.AnalyticsEvents;
import app.gallery.SaveImageScheduler;
import dispatchers.DispatcherProvider;
import app.ui3.ImageUtil;

public final class ScreenViewModel extends ViewModel {
    public final DispatcherProvider resolver;
    public final ImageUtil tracker;
    public final SaveImageScheduler settings;
    public final AnalyticsEvents userSession;
    public final o0_2 liveStateA;
    public final o0_2 liveStateB;

    public ScreenViewModel(AnalyticsEvents userSession,
                           SaveImageScheduler settings,
                           ImageUtil tracker,
                           DispatcherProvider resolver) {
        super();
        this.userSession = userSession;
        this.settings = settings;
        this.tracker = tracker;
        this.resolver = resolver;

        o0_2 state1 = new o0_2(1);
        o0_2 state2 = new o0_2(1);

        this.liveStateA = state1;
        this.liveStateB = state2;
    }
}
