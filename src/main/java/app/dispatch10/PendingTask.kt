package app.dispatch10

import app.chats.ChatsListFragment

/** Work posted to run later on a view; kind picks it: 28 scrolls the chats list back to its first row. */
class PendingTask(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            28 -> (target as ChatsListFragment).viewBinding.recyclerView.scrollToPosition(0)
            else -> throw IllegalStateException("PendingTask kind $kind does nothing")
        }
    }
}
