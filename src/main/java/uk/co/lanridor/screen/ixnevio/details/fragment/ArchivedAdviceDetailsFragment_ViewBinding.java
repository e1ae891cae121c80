/*
 * Binds the archived advice fragment's views. The constructor fills rootView, progress and
 * recyclerView from the given layout by their R ids, and unbind clears them again.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class ArchivedAdviceDetailsFragment_ViewBinding implements Unbinder {
    public ArchivedAdviceDetailsFragment target;

    public ArchivedAdviceDetailsFragment_ViewBinding(ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment, View view) {
        this.target = archivedAdviceDetailsFragment;
        archivedAdviceDetailsFragment.rootView = (ViewGroup) pa.b_2.c(view, R.id.rootView, "field 'rootView'", ViewGroup.class);
        // The progress field comes from R.id.progressBar, an id whose name differs from the
        // field's.
        archivedAdviceDetailsFragment.progress = (FrameLayout) pa.b_2.a(pa.b_2.b(view, R.id.progressBar, "field 'progress'"), R.id.progressBar, "field 'progress'", FrameLayout.class);
        archivedAdviceDetailsFragment.recyclerView = (RecyclerView) pa.b_2.a(pa.b_2.b(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = this.target;
        if (archivedAdviceDetailsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind finds null and throws IllegalStateException
        // instead of clearing the fields twice.
        this.target = null;
        archivedAdviceDetailsFragment.rootView = null;
        archivedAdviceDetailsFragment.progress = null;
        archivedAdviceDetailsFragment.recyclerView = null;
    }
}
