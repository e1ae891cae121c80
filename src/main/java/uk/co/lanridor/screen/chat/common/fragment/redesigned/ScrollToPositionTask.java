package uk.co.lanridor.screen.chat.common.fragment.redesigned;

// Scrolls the chat list to the item that lies `offset` positions before the end.
public final class ScrollToPositionTask implements Runnable {

    public final ChatBaseFragment fragment;

    public final int offset;

    public ScrollToPositionTask(ChatBaseFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void run() {
        // Size is read when the task runs, not when it is posted. With 10 items and offset 1 the
        // position is 9, the last item.
        fragment.recyclerView.scrollToPosition(fragment.items.size() - offset);
    }
}
