/*
 * Lets ViewModelProvider get its view models from a Provider2.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.inject.Provider2

class ViewModelFactory(val viewModel: Provider2): ViewModelProvider.Factory {

    /**
     * modelClass is unused, and get()'s result is cast to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T = viewModel.get() as T
}
