package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope

class ProduceStateLambda(
    val block: suspend ProduceStateScope<Any?>.() -> Unit,
    val state: MutableState<Any?>,
    val variant: Int
) {

    // Every variant runs the producer the same way, writing into [state].
    suspend operator fun invoke(scope: CoroutineScope) {
        // A new scope per call ties [state] to the caller's coroutine context, so writes land in
        // the shared state.
        ProduceStateScopeImpl<Any?>(this.state, scope.coroutineContext).block()
    }
}
