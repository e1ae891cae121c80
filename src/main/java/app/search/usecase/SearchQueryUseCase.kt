/*
 * Picks one of five paging source types for a search query according to mode. It builds the chosen
 * source from the repository, the logger and the query, and hands it to resultSource before
 * returning it. A null query becomes an empty string in every branch. isExact fills whichever flag
 * the chosen source takes: includeDetails for matches and players, includeArchived for mode 2,
 * strict for mode 3, and the fourth positional argument for the popular source.
 */
package app.search.usecase

import androidx.lifecycle.q0_2
import app.base.UseCase
import pagesource.KeyedPageSource
import app.core.TaggedHolder
import app.search2.BasicSearchPagingSource
import app.search2.PopularSearchPagingSource
import app.search2.SearchMatchesSource
import app.search2.SearchPageSource
import app.search2.SearchPlayersSource
import com.ixtalia.search.data.remote.PagerRepository

class SearchQueryUseCase(
    private val remoteDataSource: PagerRepository,
    private val logger: TaggedHolder,
    private val query: String?,
    private val isExact: Boolean,
    private val mode: Int,
) : UseCase() {

    val resultSource = q0_2<KeyedPageSource>()

    override fun create(): KeyedPageSource {
        // Modes 0 to 3 each map to their own source; any other value, such as 4 or -1, falls
        // through to PopularSearchPagingSource.
        return when (mode) {

            0 -> {

                SearchMatchesSource(
                    remoteDataSource = remoteDataSource,
                    logger = logger,
                    query = query.orEmpty(),
                    includeDetails = isExact,
                ).also { resultSource.i(it) }
            }

            1 -> {

                SearchPlayersSource(
                    remoteDataSource = remoteDataSource,
                    logger = logger,
                    query = query.orEmpty(),
                    includeDetails = isExact,
                ).also { resultSource.i(it) }
            }

            // Mode 2 passes the repository and logger by position and names only the query and
            // includeArchived.
            2 -> SearchPageSource(remoteDataSource, logger, query = query.orEmpty(), includeArchived = isExact).also {
                resultSource.i(
                    it,
                )
            }

            3 -> BasicSearchPagingSource(remoteDataSource, logger, query = query.orEmpty(), strict = isExact).also {
                resultSource.i(it)
            }

            else -> PopularSearchPagingSource(remoteDataSource, logger, query.orEmpty(), isExact).also {
                resultSource.i(it)
            }
        }
    }
}
