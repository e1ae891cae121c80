/*
 * Reorders the app's view-model lookup arguments into Koin's resolveViewModel, and passes null for
 * the key that sits between the store and the extras.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's view-model look-up, with the arguments in the order the app passes them. */
object ImageFileHelper {
    /**
     * The opt-in is required because the called function carries the KoinInternalApi marker.
     * Qualifier, scope and parameters pass straight through unchanged.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: (() -> ParametersHolder)?
    ): T = org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, null, extras, qualifier, scope, parameters)
}
