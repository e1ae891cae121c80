package app.feature

import app.analytics.AnalyticsEvents
import app.analytics.FirebaseAnalyticsEvents
import app.routing.ChatRouter
import app.ui3.StringResources
import nl.StringProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import uk.co.lanridor.LanriDor

/**
 * The definitions the feature screens and use-case definitions ask the scope for that no other
 * module of allModules registers: the string resources, the chat router over the remote
 * configuration, and the analytics events under their interface.
 */
object FeatureModules {
    val module: Module = module {
        // One StringResources, under its own class (the user profile screen) and the interface.
        single { StringResources(androidApplication()) }
        single<StringProvider> { get<StringResources>() }
        factory<ChatRouter> {
            ChatRouter(LanriDor.instance.remoteConfigurationRepositoryComponent.remoteConfigurationRepository())
        }
        // The one FirebaseAnalyticsEvents singleton, also under the interface its readers name.
        single<AnalyticsEvents> { get<FirebaseAnalyticsEvents>() }
    }
}
