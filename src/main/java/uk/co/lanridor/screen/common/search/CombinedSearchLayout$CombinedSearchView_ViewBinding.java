/*
 * Looks up the search RecyclerView by id, then ends its constructor with throw null, which raises
 * a NullPointerException, so construction never completes. unbind throws IllegalStateException on
 * every call.
 */
package uk.co.lanridor.screen.common.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewUtils;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class CombinedSearchLayout$CombinedSearchView_ViewBinding implements Unbinder {
    public CombinedSearchLayout$CombinedSearchView_ViewBinding(CombinedSearchLayout$CombinedSearchView target, View source) {
        RecyclerView searchRecyclerView = (RecyclerView) ViewUtils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'",
                RecyclerView.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
