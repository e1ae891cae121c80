/*
 * Builds a team search paging source from the query, the exact flag, a time value and a team
 * context. It hands that source to resultSource before returning it. There is no mode choice, so
 * every create call gives the same source type.
 */
package app.search.usecase

import androidx.lifecycle.q0_2
import app.base.UseCase
import pagesource.KeyedPageSource
import app.core.TaggedHolder
import app.search2.SearchTeamsSource
import app.team.search.SearchContext
import com.ixtalia.search.data.remote.PagerRepository

class SearchTeamUseCase(
    private val remoteDataSource: PagerRepository,
    private val logger: TaggedHolder,
    private val query: String?,
    private val isExact: Boolean,
    private val currentTime: Long,
    private val teamDao: SearchContext,
) : UseCase() {

    val resultSource = q0_2<KeyedPageSource>()

    override fun create(): KeyedPageSource {
        // currentTime is passed on as cacheTtl and teamDao as searchTeamDao, and a null query
        // becomes an empty string.
        return SearchTeamsSource(
            remoteDataSource,
            logger,
            query = query.orEmpty(),
            includeDetails = isExact,
            cacheTtl = currentTime,
            searchTeamDao = teamDao,
        ).also { resultSource.i(it) }
    }
}
