/*
 * Holds two Koin modules, both built in init the first time the object is accessed.
 * preferencesModule registers Preferences as a singleton whose instance comes from
 * DefinitionFactory2(20), which initialises it with the resolved SharedPreferences.
 * additionalModule is filled by invoking KoinModuleLambda(29) on an empty Module.
 */
package app.di3

import app.di2.KoinModuleLambda
import app.util2.applyOtherDefinition
import di.KoinQualifiers
import com.ixtalia.preferences.Preferences
import com.ixtalia.preferences.UserPreferences
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.binds
import org.koin.core.module.dsl.withOptions

object PreferencesModule {
    val preferencesModule: Module
    val additionalModule: Module

    init {
        val module = Module()
        val factory = applyOtherDefinition(
            BeanDefinition(KoinQualifiers.scopeQualifier(), Preferences::class, null, DefinitionFactory2(20), Kind.Singleton),
            module
        )
        // Bound as UserPreferences too, the type the definitions and screens ask for.
        KoinDefinition(module, factory).withOptions { binds(listOf(UserPreferences::class)) }
        preferencesModule = module

        val other = Module()
        KoinModuleLambda(29).invoke(other)
        additionalModule = other
    }
}
