/*
 * Finds views by id in an inflated layout and stores them in a BaseListFragment's fields, and
 * unbind sets each of those fields back to null. Fields declared as a plain View go through
 * requireView only. The others also pass through castView with the class they are declared as.
 * This binding sets no listeners, so unbind only clears fields.
 */
package uk.co.lanridor.common.recycler;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bind.ViewUtils;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class BaseListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it doubles as the flag that unbind has not yet
     * run.
     */
    public BaseListFragment target;

    /**
     * source must contain every id listed here. requireView is given a description of the field
     * for its error message, and castView is also given the expected class.
     */
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        // rootView, centralProgressBar, noDataContainer and topNoNetworkErrorLabel are declared as
        // View in the fragment, so they skip castView.
        target.rootView = ViewUtils.requireView(source, R.id.content, "field 'rootView'");
        target.recyclerView = ViewUtils.castView(ViewUtils.requireView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = ViewUtils.castView(ViewUtils.requireView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.bottomProgressBar = ViewUtils.castView(ViewUtils.requireView(source, R.id.bottomProgressBar, "field 'bottomProgressBar'"), R.id.bottomProgressBar, "field 'bottomProgressBar'", ProgressBar.class);
        target.centralProgressBar = ViewUtils.requireView(source, R.id.progressBar, "field 'centralProgressBar'");
        // Cast to LinearLayout to match the fragment's field type. The panel is shown and hidden
        // by onRefreshFinished, onTyping and resetState.
        target.searchNoResultContainer = ViewUtils.castView(ViewUtils.requireView(source, R.id.searchNoResultContainer, "field 'searchNoResultContainer'"), R.id.searchNoResultContainer, "field 'searchNoResultContainer'", LinearLayout.class);

        target.noDataWithButtonContainer = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataWithButtonContainer, "field 'noDataWithButtonContainer'"), R.id.noDataWithButtonContainer, "field 'noDataWithButtonContainer'", LinearLayout.class);
        target.noDataWithButtonContainerText = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataWithButtonContainerText, "field 'noDataWithButtonContainerText'"), R.id.noDataWithButtonContainerText, "field 'noDataWithButtonContainerText'", TextView.class);
        target.noDataWithButtonContainerButton = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataWithButtonContainerButton, "field 'noDataWithButtonContainerButton'"), R.id.noDataWithButtonContainerButton, "field 'noDataWithButtonContainerButton'", Button.class);

        target.noDataWithImageContainer = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataWithImageContainer, "field 'noDataWithImageContainer'"), R.id.noDataWithImageContainer, "field 'noDataWithImageContainer'", LinearLayout.class);
        target.noDataWithImageTopDescription = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataWithImageTopDescription, "field 'noDataWithImageTopDescription'"), R.id.noDataWithImageTopDescription, "field 'noDataWithImageTopDescription'", TextView.class);
        target.noDataWithImageBottomDescription = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataWithImageBottomDescription, "field 'noDataWithImageBottomDescription'"), R.id.noDataWithImageBottomDescription, "field 'noDataWithImageBottomDescription'", TextView.class);
        target.noDataWithImageImage = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataWithImageImage, "field 'noDataWithImageImage'"), R.id.noDataWithImageImage, "field 'noDataWithImageImage'", ImageView.class);

        // Bound after the other panels, but order does not matter here, because every lookup reads
        // from source alone.
        target.noDataContainer = ViewUtils.requireView(source, R.id.noDataContainer, "field 'noDataContainer'");
        target.noDataTopHeader = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataTopHeader, "field 'noDataTopHeader'"), R.id.noDataTopHeader, "field 'noDataTopHeader'", TextView.class);
        target.noDataTopDescription = ViewUtils.castView(ViewUtils.requireView(source, R.id.noDataTopDescription, "field 'noDataTopDescription'"), R.id.noDataTopDescription, "field 'noDataTopDescription'", TextView.class);

        target.topNoNetworkErrorLabel = ViewUtils.requireView(source, R.id.top_no_network_label, "field 'topNoNetworkErrorLabel'");
    }

    @Override
    public void unbind() {
        BaseListFragment target = this.target;
        // The target is copied to a local and the field is cleared before the view fields are
        // nulled, so a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, so a field added there also needs a
        // line here or it keeps its view after the fragment's view is destroyed.
        target.rootView = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.bottomProgressBar = null;
        target.centralProgressBar = null;
        target.searchNoResultContainer = null;
        target.noDataWithButtonContainer = null;
        target.noDataWithButtonContainerText = null;
        target.noDataWithButtonContainerButton = null;
        target.noDataWithImageContainer = null;
        target.noDataWithImageTopDescription = null;
        target.noDataWithImageBottomDescription = null;
        target.noDataWithImageImage = null;
        target.noDataContainer = null;
        target.noDataTopHeader = null;
        target.noDataTopDescription = null;
        target.topNoNetworkErrorLabel = null;
    }
}
