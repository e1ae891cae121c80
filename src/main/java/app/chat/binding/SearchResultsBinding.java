package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import app.dispatch9.PagerStateHolder;
import bindings.ViewDataBinding;
import uk.co.lanridor.R;

/**
 * The binding of fragment_chats_list (the chats tab): its tab pager, the chat list, the team filter
 * switch, the search bar (an included layout) and the progress layout. Views the binder does not
 * hand in are looked up in the root by id.
 */
public final class SearchResultsBinding extends ViewDataBinding {
    public long mDirtyFlags;

    /** The included search bar (element_search_header), in slot 4, under the app bar (slot 1). */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(17);

    /** Slots of the views with ids; slot 0 is the root. */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(1, new String[] {"element_search_header"}, new int[] {4}, new int[] {R.layout.element_search_header});
        VIEW_IDS.put(R.id.appBar, 1);
        VIEW_IDS.put(R.id.progressLayout, 2);
        VIEW_IDS.put(R.id.contentView, 3);
        VIEW_IDS.put(R.id.titleText, 15);
        VIEW_IDS.put(R.id.switchLabel, 6);
        VIEW_IDS.put(R.id.topNoNetworkLabel, 7);
        VIEW_IDS.put(R.id.availabilityGroup, 9);
        VIEW_IDS.put(R.id.pager, 10);
        VIEW_IDS.put(R.id.tabLayout, 11);
        VIEW_IDS.put(R.id.recyclerView, 12);
        VIEW_IDS.put(R.id.titleImage, 13);
        VIEW_IDS.put(R.id.switchView, 14);
        VIEW_IDS.put(R.id.popUpTitle, 5);
        VIEW_IDS.put(R.id.composeView, 16);
    }

    public final ConstraintLayout container;
    public final AppBarLayout appBar;
    public final View topNoNetworkLabel;
    public final Group availabilityGroup;
    public final TextView switchLabel;
    public final SwitchMaterial switchView;
    public final ComposeView composeView;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final ProgressLayout progressLayout;
    public final RecyclerView recyclerView;
    public final SearchViewBinding searchBar;
    public final ImageView titleImage;
    public final TextView titleText;
    public final View listHeader;
    public final View contentView;
    public final TabLayout popUpTabLayout;
    public final ViewPager2 popUpViewPager;

    /** The title view (the binder clears its tag) and the list layout (the root). */
    public final TextView titleView;
    public final ConstraintLayout listLayout;
    /** The included binding linked to this one (the search bar). */
    public final ViewDataBinding listBinding;

    /** The progress layout's views. */
    public static final class ProgressLayout {
        public final View root;
        public final View progressBar;

        ProgressLayout(View root) {
            this.root = root;
            this.progressBar = root != null ? root.findViewById(R.id.progressBar) : null;
        }
    }

    public SearchResultsBinding(Object bindingComponent, View root, AppBarLayout appBar, View topNoNetworkLabel,
            Group availabilityGroup, TextView switchLabel, SwitchMaterial switchView, ComposeView composeView,
            TabLayout tabLayout, ViewPager2 pager, PagerStateHolder progressLayout, RecyclerView recyclerView,
            ConstraintLayout container, SearchViewBinding searchBar, ImageView titleImage, TextView titleText) {
        super(1, root, bindingComponent);
        this.appBar = appBar;
        this.topNoNetworkLabel = topNoNetworkLabel;
        this.availabilityGroup = availabilityGroup;
        this.switchLabel = switchLabel;
        this.switchView = switchView;
        this.composeView = composeView;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.progressLayout = new ProgressLayout(progressLayout != null ? (View) progressLayout.first : null);
        this.recyclerView = recyclerView;
        this.container = container;
        this.searchBar = searchBar;
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.titleView = titleText;
        this.listLayout = container;
        this.listBinding = searchBar;
        this.listHeader = root.findViewById(R.id.listHeader);
        this.contentView = root.findViewById(R.id.contentView);
        // the pop-ups' pager and its tabs, which the fragment fills and shows
        this.popUpTabLayout = tabLayout;
        this.popUpViewPager = pager;
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return searchBar != null && searchBar.hasPendingBindings();
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(Object value) {
        return true;
    }
}
