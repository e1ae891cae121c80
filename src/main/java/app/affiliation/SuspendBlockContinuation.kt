/*
 * Runs one of several suspend bodies, chosen by the integer state given at construction. owner
 * holds the object that body needs, and first and second are the call's arguments. The secondary
 * constructors fix state 1 for a transform function and state 3 for a fetcher, while other callers
 * pass the state directly, as AffiliationSelectionModel does with 0. States 0, 1, 2 and 4 and the
 * fallback branch cast first to a FlowCollector, emit into it and return Unit. State 3 instead
 * builds and returns a new a1_2 from the previous one.
 */
package app.affiliation

import android.os.Build
import android.util.Log
import androidx.compose.runtime.x1_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import ga.k
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.z_2
import onboarding.OnboardingViewModel
import pu.r_2
import app.chat.binding.s2_2
import u8.a1_2
import u8.d1_2
import u8.e2_2
import u8.f2_2
import u8.q1_2
import androidx.paging.PagingState
import u8.v0_2
import u8.y_2

/**
 * Casts to FlowCollector and to function types can't be checked at run time, but a wrong owner
 * type for a state still fails at its plain class cast.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlockContinuation(
    private val state: Int,
    private val owner: Any?,
) {
    constructor(transform: suspend (Any?) -> Any?) : this(1, transform)

    constructor(fetcher: d1_2) : this(3, fetcher)

    suspend fun invoke(first: Any?, second: Any?): Any? {
        when (state) {
            0 -> {
                val model = owner as AffiliationSelectionModel
                // A null query reaches the use case as an empty string, so clearing the query
                // loads the unfiltered list.
                val query = second as String?
                val affiliations = y_2.a(model.affiliationsUseCase(query = query ?: ""), model.viewModelScope)
                (first as FlowCollector<Any?>).emitAll(affiliations)
                return Unit
            }
            1 -> {
                val transform = owner as suspend (Any?) -> Any?
                val collector = first as FlowCollector<Any?>
                // The transform's result is emitted as one value, not flattened like the emitAll
                // branches.
                collector.emit(transform(second))
                return Unit
            }
            2 -> {
                (first as FlowCollector<Any?>).emit(v0_2(owner as CoroutineScope, second as f2_2))
                return Unit
            }
            3 -> {
                val fetcher = owner as d1_2
                val previous = first as a1_2?
                val pagingSource = d1_2.a(fetcher, previous?.a?.b)
                var pagingState: PagingState<Any, Any>? = if (previous == null) null else previous.a.e()
                // If the state taken from previous.a is missing or its a is empty, previous.b
                // replaces it only when that fallback's own a is non-empty; otherwise the null or
                // empty state is kept.
                if (pagingState?.a.isNullOrEmpty() && previous != null) {
                    val fallback = previous.b
                    if (fallback != null && fallback.a.isNotEmpty()) {
                        pagingState = fallback
                    }
                }
                // This check runs separately from the one above, so a state chosen there can still
                // be replaced by previous.b when it has no b and previous.b has one.
                if (pagingState?.b == null) {
                    if (previous?.b?.b != null) {
                        pagingState = previous.b
                    }
                }
                // With no previous value, or no usable state, the refresh key is null and
                // getRefreshKey is never called.
                val refreshKey = if (pagingState == null) {
                    null
                } else {
                    val key = pagingSource.getRefreshKey(pagingState)
                    if (Build.ID != null && Log.isLoggable("Paging", 3)) {
                        // The message is built, but no logger consumes it.
                        val message = "Refresh key $key returned from PagingSource $pagingSource"
                    }
                    key
                }
                // Both calls on previous run only after the refresh key has been read from its
                // state, and before the new snapshot is built.
                if (previous != null) {
                    previous.a.i.k(null)
                }
                if (previous != null) {
                    previous.c.k(null)
                }
                val snapshot = q1_2(refreshKey, pagingSource, fetcher.b, fetcher.d.q as k, pagingState, fetcher::refresh)
                // This is the only branch whose return value is not Unit.
                return a1_2(snapshot, pagingState, z_2.c())
            }
            4 -> {
                val fetcher = owner as d1_2
                val generation = second as a1_2
                val flow = r_2(generation.a.j, x1_2(2, 4, null), 3)
                val fetcherHandle = s2_2(fetcher, fetcher.d)
                val snapshotHandle = s30.r_2(generation.a)
                (first as FlowCollector<Any?>).emit(f2_2(flow, fetcherHandle, snapshotHandle, e2_2.c))
                return Unit
            }
            else -> {
                // Any state outside 0 to 4 lands here. The negated showAll flag goes to
                // loadUseCase as its first argument.
                val viewModel = owner as OnboardingViewModel
                val query = second as String?
                val items = y_2.a(viewModel.loadUseCase(!viewModel.showAll, query), viewModel.viewModelScope)
                (first as FlowCollector<Any?>).emitAll(items)
                return Unit
            }
        }
    }
}
