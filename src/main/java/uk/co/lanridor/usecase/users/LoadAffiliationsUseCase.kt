/*
 * Builds a paged flow of affiliations for a search query. invoke wraps a Pager whose factory makes
 * a new AffiliationPagingSource whenever paging starts or is invalidated, and createPagingSource
 * exposes the same construction statically. The onboarding flag and the stored creation token go
 * to getUserCreationToken, whose result becomes the source's creation type.
 */
package uk.co.lanridor.usecase.users

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.ixtalia.preferences.UserPreferences
import scheduling.SchedulerProvider
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.data.source.paging.AffiliationPagingSource
import uk.co.lanridor.usecase.users.util.getUserCreationToken

class LoadAffiliationsUseCase(
    private val users: Users,
    private val schedulerProvider: SchedulerProvider,
    private val localPreferences: UserPreferences,
) {

    operator fun invoke(isOnboarding: Boolean = false, query: String) =
        Pager(
            config = createPagingConfig(),
            pagingSourceFactory = { pagingSource(isOnboarding = isOnboarding, query) }
        ).flow

    private fun createPagingConfig(): PagingConfig {
        // Prefetch equals page size, so the next 40 items load once the user is within 40 of the
        // end.
        return PagingConfig(pageSize = BATCH_SIZE, prefetchDistance = BATCH_SIZE, enablePlaceholders = false)
    }

    private fun pagingSource(isOnboarding: Boolean, query: String): AffiliationPagingSource {
        return AffiliationPagingSource(
            users = users,
            schedulerProvider = schedulerProvider,
            pageSize = BATCH_SIZE,
            creationType = getUserCreationToken(isOnboarding, { localPreferences.userCreationToken }),
            query = query
        )
    }

    companion object {
        /**
         * Used by both the pager config and the paging source, so their page sizes match.
         */
        private const val BATCH_SIZE = 40

        /** A fresh paging source for Java callers (LoadAffiliationsCallable, the Pager's factory). */
        @JvmStatic
        fun createPagingSource(useCase: LoadAffiliationsUseCase, isOnboarding: Boolean, query: String): AffiliationPagingSource =
            useCase.pagingSource(isOnboarding, query)
    }
}
