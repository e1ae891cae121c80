package u8

import kotlinx.coroutines.flow.Flow

/**
 * One generation of paged data as the fetcher hands it on (the paging library's PagingData
 * constructor is internal): its event flow, the receiver of retry/refresh from the UI, the
 * receiver of access hints, and the cached page event.
 */
class f2_2(
    @JvmField val flow: Flow<Any?>,
    @JvmField val uiReceiver: Any?,
    @JvmField val hintReceiver: Any?,
    @JvmField val cachedPageEvent: () -> Any?,
)
