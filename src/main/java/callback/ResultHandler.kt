package callback

import com.ixtalia.pagers.domain.usecase.ArchiveAPagerConversationUseCase

/**
 * The pager archive request's result steps, by kind: 4 turns a failure into the archive's error
 * result (target: the use case's executor), 5 hands the result on to target (a function of one
 * argument: the presenter's result handler).
 */
class ResultHandler(val kind: Int, val target: Any) :
    functional.Function2<Any, Any>, io.reactivex.functions.Consumer<Any> {

    override fun apply(transform: Any): Any = when (kind) {
        4 -> ArchiveAPagerConversationUseCase.Result.ErrorUnknown(transform as Throwable)
        else -> throw IllegalArgumentException("kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            5 -> (target as (Any?) -> Any?).invoke(value)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
