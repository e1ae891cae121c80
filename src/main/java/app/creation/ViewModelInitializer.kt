package app.creation

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * A builder block used to create a new [ViewModel] during a call to [ViewModelProvider.Factory.create].
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: @JvmSuppressWildcards CreationExtras.() -> T,
)
