package u8

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A pager's fetcher (the paging library keeps its own internal): b its config, d its retry
 * events (q their flow); refresh() asks for a new generation; a(fetcher, previous) makes the
 * paging source of the next generation and invalidates the previous one.
 */
class d1_2(
    private val pagingSourceFactory: () -> PagingSource<Any, Any>,
    @JvmField val b: PagingConfig,
) {
    /** Events with no payload: send() posts one, q gives them as a flow. */
    class Events {
        private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        @JvmField
        val q: Flow<Unit> = events

        fun send() {
            events.tryEmit(Unit)
        }
    }

    @JvmField
    val d = Events()

    @JvmField
    val refreshEvents = Events()

    fun refresh() {
        refreshEvents.send()
    }

    fun retry() {
        d.send()
    }

    companion object {
        @JvmStatic
        fun a(fetcher: d1_2, previous: PagingSource<Any, Any>?): PagingSource<Any, Any> {
            val pagingSource = fetcher.pagingSourceFactory()
            check(pagingSource !== previous) {
                "An instance of PagingSource was re-used when Pager expected to create a new instance."
            }
            pagingSource.registerInvalidatedCallback(fetcher::refresh)
            previous?.unregisterInvalidatedCallback(fetcher::refresh)
            previous?.invalidate()
            return pagingSource
        }
    }
}
