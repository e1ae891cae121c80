package core

import android.content.SharedPreferences
import app.changeaware.PreferencesStore
import app.core.CoreComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsRepository

/** The core Koin definitions, picked by kind: 13 the core component, 28 the preferences store, 29 the settings repository. */
class CoreDefinitions(private val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        13 -> CoreComponent()
        28 -> PreferencesStore(scope.get<SharedPreferences>())
        29 -> SettingsRepository(scope.get<PreferencesStore>())
        else -> throw IllegalArgumentException("kind $kind")
    }
}
