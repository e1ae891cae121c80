/*
 * Wires the four view fields of a SelectWardView from a root view and clears them again on unbind.
 * The constructor requires each view to exist; the toolbar and recycler view are also cast to
 * their types, while rootView and progressBar stay plain views. unbind nulls the target first, so
 * a second call throws instead of clearing twice.
 */
package uk.co.lanridor.screen.selectward;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class SelectWardActivity$SelectWardView_ViewBinding implements Unbinder {
    public SelectWardActivity.SelectWardView target;

    @Override
    public final void unbind() {
        SelectWardActivity.SelectWardView selectWardView = this.target;
        if (selectWardView != null) {
            this.target = null;
            selectWardView.rootView = null;
            selectWardView.toolbar = null;
            selectWardView.recyclerView = null;
            selectWardView.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    public SelectWardActivity$SelectWardView_ViewBinding(SelectWardActivity.SelectWardView selectWardView, View view) {
        this.target = selectWardView;
        // android.R.id.content is the platform's content frame, so rootView is the container that
        // the layout was set into.
        selectWardView.rootView = ViewUtils.findRequiredView(view, android.R.id.content, "field 'rootView'");
        selectWardView.toolbar = (Toolbar) ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), 
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        selectWardView.recyclerView = (RecyclerView) ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.recyclerView,
                "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        selectWardView.progressBar = ViewUtils.findRequiredView(view, R.id.progressBar, "field 'progressBar'");
    }
}
