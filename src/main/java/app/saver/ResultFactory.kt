package app.saver

import java.util.concurrent.Callable

/** What a completed request turns into, by kind: 6 the pager conversation was archived. */
class ResultFactory(val kind: Int) : Callable<Any> {

    override fun call(): Any = when (kind) {
        6 -> PagerConversationArchived
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** The pager conversation archive request's success. */
object PagerConversationArchived
