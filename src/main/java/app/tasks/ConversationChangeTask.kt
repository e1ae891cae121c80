package app.tasks

import app.chats.ConversationSorter
import app.chats.DispatchType
import uk.co.lanridor.zaldemex.MimChangeEvent
import java.util.concurrent.Callable

/**
 * Kind 9: decides how the inbox takes in a chat change event. The grouped conversations are built
 * by the prepare use case, so any change reloads them in full (the sorter's order is applied there).
 */
class ConversationChangeTask(val kind: Int, val sorter: ConversationSorter, val event: MimChangeEvent) :
    Callable<DispatchType> {
    override fun call(): DispatchType = DispatchType.FULL_RELOAD
}
