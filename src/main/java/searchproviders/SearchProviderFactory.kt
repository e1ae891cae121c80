package searchproviders

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import providers.Provider2
import teamsearch.TeamSearchModule

/**
 * Builds one of the SDK's schedulers (kinds 5 to 8: sending, connection, status and archive
 * work). Each is backed by its own single thread, so the work of one kind runs in order;
 * SdkComponent memoizes each kind once.
 */
class SearchProviderFactory(
    private val kind: Int,
    private val module: TeamSearchModule,
) : Provider2 {

    override fun get(): Any = Schedulers.from(Executors.newSingleThreadExecutor())
}
