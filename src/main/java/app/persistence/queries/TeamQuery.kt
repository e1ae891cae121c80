package app.persistence.queries

import androidx.paging.PagedList
import app.core.TaggedHolder
import app.team.search.SearchContext
import com.ixtalia.search.data.remote.PagerRepository
import java.util.concurrent.Executor

/**
 * What every search query needs: the remote repository, the logger (cache) handed to the
 * sources, the executor pages are fetched on and the advice-team store (adviceConfig).
 */
class TeamQuery(
    @JvmField val repository: PagerRepository,
    @JvmField val cache: TaggedHolder,
    @JvmField val fetchExecutor: Executor,
    @JvmField val adviceConfig: SearchContext
) {
    companion object {
        /** Pages of 20, the first load three pages, placeholders off. */
        @JvmStatic
        fun pagingConfig(): PagedList.Config = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()
    }
}
