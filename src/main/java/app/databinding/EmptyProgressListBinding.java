/*
 * Abstract binding that keeps the empty-state view, progress bar and list view passed to its
 * constructor. The constructor hands version 0, the root and the component to the superclass
 * before storing the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtalia.core.presentation.view.EmptyView;

public abstract class EmptyProgressListBinding extends l5.g_2 {
  public final EmptyView emptyView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public EmptyProgressListBinding(l5.b_2 _bindingComponent, View _root,
      EmptyView emptyView, ProgressBar progressBar, RecyclerView recyclerView) {
    super(0, _root, _bindingComponent);
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
