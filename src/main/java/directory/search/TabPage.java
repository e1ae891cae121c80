package directory.search;

import androidx.fragment.app.Fragment;

/** One page of a tabbed screen: its fragment and its tab title. */
public final class TabPage {
    public final Fragment fragment;
    public final String title;

    public TabPage(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
