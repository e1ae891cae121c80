package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Told when the user pulls a list to refresh it. */
public interface RefreshCallback extends SwipeRefreshLayout.OnRefreshListener {
}
