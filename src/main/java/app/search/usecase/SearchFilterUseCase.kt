/*
 * Builds the paging source for a filtered search and hands each new source to resultSource before
 * returning it. A choice by listenerId selects between two source types. Both types get the
 * repository, the logger and the query, with a null query passed as an empty string. The four
 * flags go through in order as strict, exact, sorted and popular.
 */
package app.search.usecase

import androidx.lifecycle.q0_2
import app.base.UseCase
import pagesource.KeyedPageSource
import app.core.TaggedHolder
import app.search2.FilteredSearchPagingSource
import app.search2.PopularFilteredSearchPagingSource
import com.ixtalia.search.data.remote.PagerRepository

class SearchFilterUseCase(
    private val remoteDataSource: PagerRepository,
    private val logger: TaggedHolder,
    private val query: String?,
    private val showMatches: Boolean,
    private val showPlayers: Boolean,
    private val showTeams: Boolean,
    private val showTournaments: Boolean,
    private val listenerId: Int,
) : UseCase() {

    /**
     * Each create call passes the source it has just built to this holder.
     */
    val resultSource = q0_2<KeyedPageSource>()

    /**
     * listenerId 0 gives the plain filtered source; any other value, negatives included, gives the
     * popular variant, so an id of 2 builds PopularFilteredSearchPagingSource with the same
     * arguments.
     */
    override fun create(): KeyedPageSource {
        return when (listenerId) {

            0, -> {
                FilteredSearchPagingSource(
                    remoteSource = remoteDataSource,
                    logger = logger,
                    query = query.orEmpty(),
                    strict = showMatches,
                    exact = showPlayers,
                    sorted = showTeams,
                    popular = showTournaments,
                ).also { resultSource.i(it) }
            }

            else -> {

                PopularFilteredSearchPagingSource(
                    remoteSource = remoteDataSource,
                    logger = logger,
                    query = query.orEmpty(),
                    strict = showMatches,
                    exact = showPlayers,
                    sorted = showTeams,
                    popular = showTournaments,
                ).also { resultSource.i(it) }
            }
        }
    }
}
