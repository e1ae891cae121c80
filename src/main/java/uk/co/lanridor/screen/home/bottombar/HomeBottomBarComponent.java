/*
 * Holds the home screen's modules and repository components, all passed in once at construction.
 * Its only behaviour is router(), which builds a Router on the activity of the home module's view.
 */
package uk.co.lanridor.screen.home.bottombar;

import chatscontrol.ChatsControllerModule;
import advicenav.AdviceNavigatorModule;
import gallerycontrol.GalleryControllerModule;
import homemodule.HomeModule;
import intenthelper.IntentHelperModule;
import patientscontrol.PatientsControllerModule;
import routing.Router;
import settingsmodule.SettingsControllerModule;

/** The home screen's graph: the modules it was built from; each router() call gives a new router on the home activity. */
public final class HomeBottomBarComponent {

    /**
     * Every field is final and public and is set exactly once by the constructor. None is checked
     * for null, so a null passed in stays null.
     */
    public final HomeModule homeModule;
    public final ChatsControllerModule chatsModule;
    public final PatientsControllerModule patientsModule;
    public final IntentHelperModule intentHelperModule;
    public final AdviceNavigatorModule adviceModule;
    public final GalleryControllerModule galleryModule;
    public final SettingsControllerModule settingsModule;
    /**
     * The four repository and session components are typed only as Object, so callers must cast
     * them to use them.
     */
    public final Object mimRepositoryComponent;
    public final Object backendRepositoryComponent;
    public final Object sessionComponent;
    public final Object remoteConfigurationRepositoryComponent;

    public HomeBottomBarComponent(HomeModule homeModule, ChatsControllerModule chatsModule,
                                  PatientsControllerModule patientsModule, IntentHelperModule intentHelperModule,
                                  AdviceNavigatorModule adviceModule, GalleryControllerModule galleryModule,
                                  SettingsControllerModule settingsModule, Object mimRepositoryComponent,
                                  Object backendRepositoryComponent, Object sessionComponent,
                                  Object remoteConfigurationRepositoryComponent) {
        this.homeModule = homeModule;
        this.chatsModule = chatsModule;
        this.patientsModule = patientsModule;
        this.intentHelperModule = intentHelperModule;
        this.adviceModule = adviceModule;
        this.galleryModule = galleryModule;
        this.settingsModule = settingsModule;
        this.mimRepositoryComponent = mimRepositoryComponent;
        this.backendRepositoryComponent = backendRepositoryComponent;
        this.sessionComponent = sessionComponent;
        this.remoteConfigurationRepositoryComponent = remoteConfigurationRepositoryComponent;
    }

    /**
     * Each call creates a new Router and caches nothing, so callers that need one shared router
     * must keep it themselves. The activity is read from homeModule.view at call time.
     */
    public Router router() {
        return new Router(homeModule.view.activity);
    }
}
