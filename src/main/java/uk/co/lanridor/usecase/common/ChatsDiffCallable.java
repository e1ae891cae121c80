/*
 * Computes a diff between two lists as a Callable, choosing the algorithm by kind. Kind 0 defers
 * to GroupedChatsListDiffUseCase.diffLists and returns whatever it produces. Any other kind
 * computes a DiffResult from a ListDiffCallback and returns it in a ChatDiffResult, together with
 * a flag for whether the last item changed.
 */
package uk.co.lanridor.usecase.common;

import ixnevio.ChatDiffResult;

import app.diff.ListDiffCallback;

import diffutil.DiffCalculator;
import androidx.recyclerview.widget.DiffUtil.DiffResult;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChatsDiffCallable implements Callable {
    /**
     * Selects the branch in call(): 0 for the grouped-chats diff, every other value for the
     * ChatDiffResult path.
     */
    public final int kind;
    public final List firstList;
    public final List secondList;

    public ChatsDiffCallable(List firstList, List secondList, int kind) {
        this.kind = kind;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return GroupedChatsListDiffUseCase.diffLists(firstList, secondList);
            default: {
                List first = firstList;
                // Example: first [a, b] and second [a, c] give lastItemChanged true. If either
                // list is empty the flag is false, even when the diff reports insertions.
                boolean empty = first.isEmpty();
                List second = secondList;
                // True when both lists have items and their last items differ.
                boolean lastItemChanged = !empty && !second.isEmpty()
                        ? !first.get(first.size() - 1).equals(second.get(second.size() - 1)) : false;
                DiffResult diffResult = DiffCalculator.calculateDiff(new ListDiffCallback(first, second, 2));
                ChatDiffResult result = new ChatDiffResult();
                result.chatDiffResult = diffResult;
                result.shouldScrollToFirst = lastItemChanged;
                return result;
            }
        }
    }
}
