/*
 * Builds a search view model from twelve holders on every get call: ten values are unwrapped as
 * SearchUseCase and passed in a fixed positional order, followed by the analytics events and the
 * user preferences.
 */
package bundles

import app.analytics.AnalyticsEvents
import app.pager2.SearchResultsViewModel
import app.pager2.SecondarySearchResultsViewModel
import app.search.SearchUseCase
import com.ixtalia.preferences.UserPreferences

/**
 * The twelve providers that a search view model of the given kind is built from: kind 0 the
 * SearchResultsViewModel, 1 the SecondarySearchResultsViewModel.
 */
class ProviderBundle(
    val provider8: Any?,
    val provider5: Any?,
    val provider4: Any?,
    val provider1: Any?,
    val provider6: Any?,
    val provider7: Any?,
    val provider3: Any?,
    val provider0: Any?,
    val provider11: Any?,
    val provider10: Any?,
    val analytics: Any?,
    val store: Any?,
    val kind: Int,
) : providers.Provider2 {

    /**
     * A holder that is not a jp.b_2, or whose value is not a SearchUseCase, fails with
     * ClassCastException only when get runs.
     */
    private fun search(provider: Any?) = (provider as jp.b_2<*>).get() as SearchUseCase

    override fun get(): Any {
        val analyticsEvents = (analytics as jp.b_2<*>).get() as AnalyticsEvents
        val preferences = (store as jp.b_2<*>).get() as UserPreferences
        // Any kind other than 0, not only 1, builds the SecondarySearchResultsViewModel.
        return when (kind) {
            // Arguments go in the order 8, 5, 4, 1, 6, 7, 3, 0, 11, 10, not by the property
            // numbers; the constructors match by position, so reordering changes which use case
            // fills each slot.
            0 -> SearchResultsViewModel(
                search(provider8), search(provider5), search(provider4), search(provider1), search(provider6),
                search(provider7), search(provider3), search(provider0), search(provider11), search(provider10),
                analyticsEvents, preferences,
            )
            else -> SecondarySearchResultsViewModel(
                search(provider8), search(provider5), search(provider4), search(provider1), search(provider6),
                search(provider7), search(provider3), search(provider0), search(provider11), search(provider10),
                analyticsEvents, preferences,
            )
        }
    }
}
