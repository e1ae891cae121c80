/*
 * Binds MiniaturesRecyclerViewLayout: the constructor looks up the two child views in source and
 * resolves scaled_91dp to whole pixels, and unbind clears the view fields, once only.
 */
package uk.co.lanridor.screen.select;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class MiniaturesRecyclerViewLayout_ViewBinding implements Unbinder {
    public MiniaturesRecyclerViewLayout target;

    public MiniaturesRecyclerViewLayout_ViewBinding(MiniaturesRecyclerViewLayout target, View source) {
        this.target = target;

        target.miniaturesRecyclerView = (RecyclerView) pa.b_2.c(source, R.id.miniaturesRecyclerView, "field 'miniaturesRecyclerView'", RecyclerView.class);
        target.miniaturesLayout = (LinearLayout) pa.b_2.a(pa.b_2.b(source, R.id.miniaturesLayout, "field 'miniaturesLayout'"), R.id.miniaturesLayout, "field 'miniaturesLayout'", LinearLayout.class);

        Context context = source.getContext();
        // getDimensionPixelSize rounds the dimension to an integer pixel count for this device's
        // density.
        target.layoutHeight = context.getResources().getDimensionPixelSize(R.dimen.scaled_91dp);
    }

    @Override
    public final void unbind() {
        MiniaturesRecyclerViewLayout target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.miniaturesRecyclerView = null;
        // layoutHeight is a primitive and is left as it was.
        target.miniaturesLayout = null;
    }
}
