package uk.co.lanridor.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.await
import uk.co.lanridor.usecase.common.KeepSessionUseCase

// Base class for use cases that return a flow and keep the session alive before it is collected
abstract class BaseSessionFlowUseCase<Params, Return>(
    private val keepSessionUseCase: KeepSessionUseCase
) {

    abstract fun build(params: Params?): Flow<Return>

    // Execute use case and check session
    fun run(params: Params? = null): Flow<Return> {
        val flow = build(params)
        // onStart runs the keep-session call before every collection, so each collector triggers
        // it and an error there ends the flow before anything from build is emitted.
        return flow.onStart {
            keepSessionUseCase.run().await()
        }
    }

}
