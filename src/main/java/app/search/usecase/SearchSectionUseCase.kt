/*
 * Builds the paging source for one search section, choosing between a sorted and an exact source
 * by sectionId. It hands the new source to resultSource before returning it. Both sources get the
 * query, with null turned into an empty string, and option1 as strict. option2 becomes exact for
 * the sorted source but extra for the exact one.
 */
package app.search.usecase

import androidx.lifecycle.q0_2
import app.base.UseCase
import pagesource.KeyedPageSource
import app.core.TaggedHolder
import app.search2.ExactSearchPagingSource
import app.search2.SortedSearchPagingSource
import com.ixtalia.search.data.remote.PagerRepository

class SearchSectionUseCase(
    private val remoteDataSource: PagerRepository,
    private val logger: TaggedHolder,
    private val query: String?,
    private val option1: Boolean,
    private val option2: Boolean,
    private val sectionId: Int,
) : UseCase() {

    val resultSource = q0_2<KeyedPageSource>()

    override fun create(): KeyedPageSource {
        // sectionId 0 picks SortedSearchPagingSource; every other value, such as 1 or -1, picks
        // ExactSearchPagingSource.
        val result = when (sectionId) {

            0, -> {
                SortedSearchPagingSource(
                    remoteSource = remoteDataSource,
                    logger = logger,
                    query = query.orEmpty(),
                    strict = option1,
                    exact = option2,
                ).also { resultSource.i(it) }
            }

            else -> {

                ExactSearchPagingSource(
                    remoteSource = remoteDataSource,
                    logger = logger,
                    query = query.orEmpty(),
                    strict = option1,
                    extra = option2,
                ).also {

                    resultSource.i(it)
                }
            }
        }

        return result
    }
}
