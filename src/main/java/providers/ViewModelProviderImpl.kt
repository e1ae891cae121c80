package providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Another name of the lifecycle library's view model provider implementation: hands on to
 * ViewModelProvider over the same store, factory and extras.
 */
class ViewModelProviderImpl(
    store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras
) {
    private val provider = ViewModelProvider(store, factory, extras)

    /** The view model of [modelClass] kept under [key], created by the factory on first use. */
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T =
        provider.get(key, modelClass.java)
}
