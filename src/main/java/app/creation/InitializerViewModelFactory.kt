/*
 * Builds a ViewModel by running the first registered initializer whose class matches the requested
 * one, passing it the given extras. If nothing matches, requireNotNull throws
 * IllegalArgumentException naming the class.
 */
package app.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A factory that creates [ViewModel]s with the [ViewModelInitializer] registered for their class.
 */
class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        val viewModel = this.initializers.firstOrNull {
            // Exact KClass equality, so subclasses and supertypes never match; among duplicates
            // the first wins.
            it.clazz == modelClass.kotlin
        }?.initializer?.invoke(extras) as T?

        requireNotNull(viewModel) {
            val clazz = modelClass.kotlin.qualifiedName
            "No initializer set for given class $clazz"
        }

        return viewModel
    }
}
