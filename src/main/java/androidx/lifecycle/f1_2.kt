package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/**
 * Renamed name of the lifecycle library's extension holders: j is a view model's viewModelScope,
 * m maps a LiveData (Transformations.map), a turns a Flow into a LiveData (asLiveData).
 */
object f1_2 {
    @JvmStatic
    fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun <X, Y> m(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    @JvmStatic
    fun <T> a(flow: Flow<T>, context: CoroutineContext): LiveData<T> = flow.asLiveData(context)
}
