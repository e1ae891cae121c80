package wiring

import android.content.Context
import app.changeaware.ServiceFactory
import app.pagers.viewmodel.CreatePagerViewModel
import app.pagers.viewmodel.UnassignPagerViewModel
import app.saver.UseCaseExecutor
import com.ixtalia.search.data.remote.SearchClient
import fingerprint.FingerprintHelper
import scheduling.SchedulerProvider

/**
 * A provider of the given kind over its dependency: 4 the schedulers of a TokenModule, 16 the
 * CreatePagerViewModel, 17 the UnassignPagerViewModel, 18 the search client, 26 the team database.
 */
class IndexedProvider(val kind: Int, val dependency: Any?) : providers.Provider2 {
    override fun get(): Any = when (kind) {
        4 -> SchedulerProvider.getInstance()
        // The user component's data source (LanriDor's user component, built with the scope): the use-case
        // executors' repository over the data source that wraps it, whose calls read its API client.
        12 -> lh.RemoteRepository(com.ixtalia.user.data.remote.UserRemoteDataSource(dependency as com.ixtalia.user.data.remote.UserRemoteDataSource))
        // The pager screens' view models over their pagers use case's executor (as ServiceFactory's kinds 16 and 17).
        16 -> CreatePagerViewModel((dependency as jp.b_2<*>).get() as UseCaseExecutor)
        17 -> UnassignPagerViewModel((dependency as jp.b_2<*>).get() as UseCaseExecutor)
        // The search client over the API factory's Retrofit (as ServiceFactory's kind 18).
        18 -> SearchClient(k20.q0_2((dependency as jp.b_2<*>).get() as retrofit2.Retrofit))
        // The team database, built in the context the provider gives (ServiceFactory's last kind).
        26 -> ServiceFactory(26, FingerprintHelper((dependency as jp.b_2<*>).get() as Context, 2)).get()
        else -> throw IllegalStateException("IndexedProvider kind $kind provides nothing")
    }
}
