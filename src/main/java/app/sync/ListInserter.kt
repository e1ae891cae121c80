/*
 * Each instance handles one of three jobs, chosen by its variant. Variant 0 records an accept or
 * reject result on a LoadState and reports that request as finished. Variant 1 inserts a captured
 * collection into the given list. Any other variant hands paging responses to
 * AffiliationPagingSource.mapResponse with the stored index.
 */
package app.sync

import uk.co.lanridor.data.source.backend.GetListResponse
import uk.co.lanridor.data.source.paging.AffiliationPagingSource

class ListInserter(
    val target: Any,
    val index: Int,
    val variant: Int
) : (Any?) -> Any? {

    /**
     * This constructor fixes variant 1, with the collection as target.
     */
    constructor(index: Int, source: Collection<*>) : this(source, index, 1)

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val state = target as LoadState
                val result = input as ap.d_2
                val matched = result == ap.c_2.b
                // The two flags are always set as opposites, and the finish report is the same
                // either way: true and a null count.
                if (matched) {
                    state.succeeded.set(true)
                    state.rejected.set(false)
                    state.onRequestFinished(index, true, null)
                } else {
                    state.rejected.set(true)
                    state.succeeded.set(false)
                    state.onRequestFinished(index, true, null)
                }
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as Collection<Any?>
                @Suppress("UNCHECKED_CAST")
                val finalList = input as MutableList<Any?>
                // For example, list [a, b], index 1 and source [x] give [a, x, b]. The return
                // value is addAll's Boolean, and an index beyond the list size throws.
                return finalList.addAll(index, source)
            }

            else -> return AffiliationPagingSource.mapResponse(
                target as AffiliationPagingSource,
                index,
                input as GetListResponse<*>
            )
        }
    }
}
