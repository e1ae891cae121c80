package app.ui.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.lanridor.screen.patientprofile.TabBaseFragment;

/**
 * Loads the next page of a patient profile tab's list when the user scrolls near its end (kind 0:
 * the files tab; its presenter's loadFiles pages from the number of items shown). A new page is
 * asked for only once the list has grown since the last request.
 */
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    /** Items left below the last visible one when the next page is asked for. */
    public static final int VISIBLE_THRESHOLD = 5;

    public final TabBaseFragment fragment;
    public final LinearLayoutManager layoutManager;
    public final int kind;
    public int requestedAtCount = -1;

    public PageScrollListener(TabBaseFragment fragment, LinearLayoutManager layoutManager, int kind) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || fragment.presenter == null || fragment.items == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (itemCount > requestedAtCount && lastVisible + VISIBLE_THRESHOLD >= itemCount) {
            requestedAtCount = itemCount;
            fragment.presenter.loadFiles(fragment.items.size());
        }
    }
}
