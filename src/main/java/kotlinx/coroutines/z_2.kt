package kotlinx.coroutines

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Short names for kotlinx.coroutines builders, handed on to the library: v launch, b CoroutineScope,
 * l an Executor as a dispatcher, h coroutineScope, c Job, E withContext. Blocks are the project's
 * suspend-lambda objects (Function2 of scope and continuation).
 */
@Suppress("UNCHECKED_CAST")
object z_2 {

    /** launch; a null context or start (the mask's defaults) means none and DEFAULT. */
    @JvmStatic
    fun v(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun l(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    suspend fun h(block: Any): Any? = coroutineScope(block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun c(): CompletableJob = Job()

    suspend fun E(context: CoroutineContext, block: Any): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)
}
