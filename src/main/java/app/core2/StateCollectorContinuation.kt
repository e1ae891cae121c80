/*
 * A three-argument suspend lambda built on gr.j and driven by a label state machine. When the
 * owning PressableNode is enabled and has an interaction source, it runs ReadStateSuspend through
 * z_2.h. Each b call builds a fresh continuation that stores the scope and offset, then starts it.
 * If the inner call suspends, this continuation is resumed with label 1 and finishes.
 */
package app.core2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.z_2
import app.suspendtask.s0_2

class StateCollectorContinuation(
    val owner: PressableNode,
    completion: Continuation<Any?>?
) : gr.j(3, completion), or.o_2 {
    /**
     * 0 means not yet started; 1 means resumed after the z_2.h call suspended.
     */
    var label: Int = 0
    var state: s0_2? = null
    var flowValue: Long = 0

    override fun b(scope: Any?, offset: Any?, completion: Any?): Any? {
        val continuation = StateCollectorContinuation(
            owner,
            completion as Continuation<Any?>?
        )
        continuation.state = scope as s0_2?
        continuation.flowValue = (offset as s2.b_2).a
        return continuation.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                i0.f_2.M(result)
                val pressScope = state
                val pressOffset = flowValue
                if (owner.enabled) {
                    // Set before the call so that a resume after suspension enters branch 1
                    // instead of repeating the work.
                    label = 1
                    val source = owner.interactionSource
                    // Without an interaction source there is nothing to report
                    if (source != null) {
                        val result = z_2.h(
                            ReadStateSuspend(pressScope, pressOffset, source, owner,
                                null
                            ),
                            this
                        )
                        if (result === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                }
            }
            // i0.f_2.M receives the resumed result before the lambda completes.
            1 -> i0.f_2.M(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Also reached when the owner is disabled, has no source, or the call finished without
        // suspending.
        return Unit
    }
}
