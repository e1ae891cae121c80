package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Renamed name of the lifecycle library's extension holders: j is a view model's viewModelScope,
 * m maps a LiveData (Transformations.map).
 */
object f1_2 {
    @JvmStatic
    fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun <X, Y> m(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}
