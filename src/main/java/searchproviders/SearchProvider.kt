package searchproviders

import android.content.Context
import app.chat.ui.ChatNavigator
import app.core.TaggedHolder
import app.internal.TaggedOperator
import app.persistence.queries.TeamQuery
import app.saver.UseCaseExecutor
import app.team.search.SearchContext
import com.ixtalia.search.data.remote.PagerRepository
import com.ixtalia.search.data.remote.SearchClient
import com.ixtalia.search.data.remote.SearchRemoteDataSource
import concurrent.ExecutorBackedRepository
import scheduling.SchedulerProvider
import searchrepo.SearchRepository
import uk.co.lanridor.LanriDor
import wrappers.IndexedWrapper

/**
 * One search use case of the given kind, taken from the search module (its executor-backed
 * search repository): 9 the search screen's navigator, 2 its assign-pager executor, every other
 * kind a search use case (app.search.SearchUseCase) over the search client, the sources' logger,
 * the repository's executor and the team database's search queries.
 */
class SearchProvider(val module: IndexedWrapper, val kind: Int) : providers.Provider2 {

    override fun get(): Any {
        if (kind == 9) {
            return ChatNavigator()
        }
        val backed = module.repository as ExecutorBackedRepository
        val repository = backed.repository as SearchRepository
        val client = (repository.remoteDataSource as SearchRemoteDataSource).apiProvider.get() as SearchClient
        if (kind == 2) {
            return UseCaseExecutor(PagerRepository(client), SchedulerProvider.getInstance(), 11)
        }
        val context: Context = LanriDor.instance
        val searchContext = (repository.database as jp.b_2<*>).get() as SearchContext
        return TaggedOperator(TeamQuery(PagerRepository(client), TaggedHolder(context), backed.executor, searchContext), kind)
    }
}
