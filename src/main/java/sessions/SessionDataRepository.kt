/*
 * Keeps the most recent preferences value from the datastore in an atomic cache. Collection starts
 * in the background as soon as the object is constructed. An upstream error is replaced by an
 * empty preferences value, so the cache then holds empty preferences.
 */
package sessions

import androidx.datastore.preferences.core.emptyPreferences
import app.flow.FlowContext
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// Provides access to session data cached from the datastore
internal class SessionDataRepository(
    private val backgroundDispatcher: CoroutineContext,
    private val dataStore: FlowContext,
) {
    /**
     * Null until the first emission arrives. AtomicReference makes the latest value visible to
     * threads other than the collector.
     */
    private val cache: AtomicReference<Any?> = AtomicReference()

    private val sessionDetailsFlow =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                cache.set(preferences)
                preferences
            }

    init {
        // stateIn starts collecting in this new scope, so the map step that fills the cache keeps
        // running for as long as that scope lives.
        CoroutineScope(backgroundDispatcher).launch { sessionDetailsFlow.stateIn(this) }
    }
}
