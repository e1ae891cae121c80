package app.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import com.ixtalia.search.domain.common.NetworkState

/**
 * The network state of the search: follows the current source in sources and, for each, the
 * state LiveData that mapper reads from it.
 */
@Suppress("UNCHECKED_CAST")
internal fun networkStateOf(sources: LiveData<out Any?>, mapper: (Any?) -> Any?): LiveData<NetworkState> =
    (sources as LiveData<Any?>).switchMap { mapper(it) as LiveData<NetworkState> }

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
@JvmName("networkStateOfJava")
internal fun networkStateOf(sources: LiveData<out Any?>, mapper: kotlin.jvm.functions.Function1<Any?, Any?>): LiveData<NetworkState> =
    networkStateOf(sources) { mapper.invoke(it) }

/** The search factory's items mapped one by one (a mapper must not give null). */
internal fun DataSource.Factory<Int, Any>.map(mapper: (Any?) -> Any?): DataSource.Factory<Int, Any> =
    map { item: Any -> requireNotNull(mapper(item)) }

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
@JvmName("mapJava")
internal fun DataSource.Factory<Int, Any>.map(mapper: kotlin.jvm.functions.Function1<Any?, Any?>): DataSource.Factory<Int, Any> =
    map { item: Any -> requireNotNull(mapper.invoke(item)) }
