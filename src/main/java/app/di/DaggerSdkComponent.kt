/*
 * Collects the chat client's modules through chained setters. In build, it checks that the
 * required ones are present, wraps the app's notifier and deleted-messages handler in holders, and
 * creates the remaining modules new before passing them all positionally to SdkComponent. Setters
 * may be called in any order, and a repeated call replaces the earlier value, because build reads
 * the fields only when it runs.
 */
package app.di

import androidx.camera.core.impl.a2_2
import app.application.ApplicationModule
import app.context.AppContextProvider
import app.deps.DependencyHolder
import app.notifications.NotificationsProvider
import app.queue.EventQueue
import app.ui.FontScaleInterpolator
import app.util2.DelegatingAdapter
import app.util4.AppHelpers
import app.events.injection.EventsModule
import devicestate.DeviceStateProvider
import features.FeatureModule
import fingerprint.FingerprintHelper
import installation.InstallationModule
import logging.SystemMessageTypeConverter
import notifying.NotificationProvider
import preferences.PreferencesModule
import teamsearch.TeamSearchModule
import zaldemex.injection.ReconnectionFilterHolder
import zaldemex.injection.SdkComponent

/**
 * The chat client's SDK component builder (the Dagger-style builder MimClient calls): takes the
 * modules MimClient hands it and builds the [SdkComponent] from them.
 */
class DaggerSdkComponent private constructor() {

    /**
     * Every field starts null and is filled only by its setter; build treats a null required field
     * as an error rather than supplying a default.
     */
    class Builder {
        private var xmppConfig: a2_2? = null
        private var appContextProvider: AppContextProvider? = null
        private var notificationsProvider: NotificationsProvider? = null
        private var appHelpers: AppHelpers? = null
        private var fontScaleInterpolator: FontScaleInterpolator? = null
        private var reconnectionFilterHolder: ReconnectionFilterHolder? = null
        private var systemMessageTypeConverter: SystemMessageTypeConverter? = null
        private var eventQueue: EventQueue? = null
        private var sharedComponent: Any? = null
        private var applicationModule: ApplicationModule? = null
        private var chatComponent: Any? = null
        private var teamComponent: Any? = null

        /**
         * Each setter stores its argument and returns this same builder through apply, so calls
         * chain, as in builder().appHelpers(h).xmppConfig(c).build().
         */
        fun xmppConfig(value: a2_2) = apply { xmppConfig = value }
        fun appContextProvider(value: AppContextProvider) = apply { appContextProvider = value }
        fun notificationsProvider(value: NotificationsProvider) = apply { notificationsProvider = value }
        fun appHelpers(value: AppHelpers) = apply { appHelpers = value }
        fun fontScaleInterpolator(value: FontScaleInterpolator) = apply { fontScaleInterpolator = value }
        fun reconnectionFilterHolder(value: ReconnectionFilterHolder) = apply { reconnectionFilterHolder = value }
        fun systemMessageTypeConverter(value: SystemMessageTypeConverter) = apply { systemMessageTypeConverter = value }
        fun eventQueue(value: EventQueue) = apply { eventQueue = value }
        fun sharedComponent(value: Any?) = apply { sharedComponent = value }
        fun applicationModule(value: ApplicationModule) = apply { applicationModule = value }
        fun chatComponent(value: Any?) = apply { chatComponent = value }
        fun teamComponent(value: Any?) = apply { teamComponent = value }

        /** Fails, as Dagger's builders do, when a required module was not set. */
        fun build(): SdkComponent {
            // checkNotNull throws IllegalStateException with its message, so the first missing
            // module in check order stops build: applicationModule, notificationsProvider,
            // systemMessageTypeConverter, then appHelpers, appContextProvider, xmppConfig,
            // reconnectionFilterHolder. If appHelpers and xmppConfig are both unset, only
            // AppHelpers is named. The application reaches FingerprintHelper only.
            val application = checkNotNull(applicationModule) { "ApplicationModule must be set" }.application
            // The session holds the app's message notifier; SdkComponent reads it as its notifications.
            val session = DependencyHolder(null)
            session.dependency = checkNotNull(notificationsProvider) { "NotificationsProvider must be set" }.notifications
            // The processor module hands on the app's handler for messages deleted on the server.
            val processorHolder = DependencyHolder(null)
            // This holder reaches SdkComponent only through the DelegatingAdapter built below.
            processorHolder.dependency = checkNotNull(systemMessageTypeConverter) { "SystemMessageTypeConverter must be set" }.deletedMessagesHandler
            // Arguments are positional and must match SdkComponent's constructor order. The
            // directly constructed modules, including two separate FeatureModule instances, are
            // new on every build, so two built components share only what was set on the builder.
            return SdkComponent(
                checkNotNull(appHelpers) { "AppHelpers must be set" },
                checkNotNull(appContextProvider) { "AppContextProvider must be set" },
                InstallationModule(),
                EventsModule(),
                TeamSearchModule(),
                PreferencesModule(),
                DelegatingAdapter(processorHolder),
                checkNotNull(xmppConfig) { "a2_2 must be set" },
                checkNotNull(reconnectionFilterHolder) { "ReconnectionFilterHolder must be set" },
                NotificationProvider(),
                session,
                DeviceStateProvider(),
                FingerprintHelper(application),
                FeatureModule(),
                FeatureModule(),
            )
        }
    }

    /**
     * The outer constructor is private, so builder() is the way in; each call returns a fresh
     * Builder that shares no state with earlier ones.
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
