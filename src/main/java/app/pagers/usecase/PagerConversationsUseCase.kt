package app.pagers.usecase

/**
 * How the pager view models run a pager use case: execute hands the use case's Result to the
 * callback, and cancel drops a run still in flight so its result is never delivered.
 */
interface PagerConversationsUseCase {
    fun execute(onResult: (Any?) -> Any?)

    fun execute(request: Any, onResult: (Any?) -> Any?)

    fun cancel()
}
