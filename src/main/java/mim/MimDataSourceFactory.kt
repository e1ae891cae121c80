package mim

import ixnevio.AdviceUtils
import uk.co.lanridor.data.source.mim.MimDataSource
import uk.co.lanridor.data.source.mim.MimRepositoryComponent
import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** The MIM data source a chat use case runs on, for its keep-session use case. */
object MimDataSourceFactory {
    @JvmStatic
    fun create(keepSessionUseCase: KeepSessionUseCase, component: MimRepositoryComponent): MimDataSource =
        AdviceUtils.getMimRepository(keepSessionUseCase, component)
}
