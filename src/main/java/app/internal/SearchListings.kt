package app.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.ixtalia.search.domain.common.NetworkState

/**
 * The network state of the search: follows the current source in sources and, for each, the
 * state LiveData that mapper reads from it.
 */
@Suppress("UNCHECKED_CAST")
internal fun networkStateOf(sources: LiveData<out Any?>, mapper: (Any?) -> Any?): LiveData<NetworkState> =
    (sources as LiveData<Any?>).switchMap { mapper(it) as LiveData<NetworkState> }
