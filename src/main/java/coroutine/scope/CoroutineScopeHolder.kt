/*
 * Exposes a given context as a coroutine scope that use-blocks can close, cancelling that
 * context's Job.
 */
package coroutine.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

  override fun close() {
    coroutineContext.cancel()
  }
}
