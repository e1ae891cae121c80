/*
 * Computes a DiffUtil result between an old and a new list of conversation models through
 * ListDiffCallback. run wraps the calculation in a Callable for e0_2, while the companion function
 * computes it directly on the calling thread.
 */
package uk.co.lanridor.usecase.common

import androidx.recyclerview.widget.DiffUtil
import com.ixtalia.domain.common.BaseModel
import app.diff.ListDiffCallback
import nq.e0_2
import zp.t_2
import java.util.concurrent.Callable

class GroupedChatsListDiffUseCase {

    /**
     * The lock guards only the call to e0_2. The Callable itself may run after run returns,
     * outside the lock.
     */
    @Synchronized
    fun run(oldConversations: List<BaseModel>, newConversations: List<BaseModel>): t_2<DiffUtil.DiffResult> =
            e0_2(4, Callable { DiffUtil.calculateDiff(ListDiffCallback(oldConversations, newConversations)) })

    companion object {
        /** The diff of two conversation lists for Java callers (ChatsDiffCallable kind 0), as run computes it. */
        @JvmStatic
        fun diffLists(oldConversations: List<BaseModel>, newConversations: List<BaseModel>): DiffUtil.DiffResult =
            DiffUtil.calculateDiff(ListDiffCallback(oldConversations, newConversations))
    }
}
