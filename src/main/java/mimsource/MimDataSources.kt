/*
 * The keep-session use case and repository component are passed straight to
 * RepositoryProvider.provideMimDataSource, and its data source is returned unchanged.
 */
package mimsource

import providers.RepositoryProvider
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.data.source.mim.MimRepositoryComponent
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** The name the forum and pager screens give RepositoryProvider.provideMimDataSource. */
object MimDataSources {
    @JvmStatic
    fun create(keepSessionUseCase: KeepSessionUseCase, component: MimRepositoryComponent): MimDataSource =
        RepositoryProvider.provideMimDataSource(keepSessionUseCase, component)
}
