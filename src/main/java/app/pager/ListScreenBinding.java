/*
 * Holds the four views of a list screen (an empty-state view, a progress bar, a recycler and a
 * toolbar) as final fields. The constructor sets them once, and ListScreenBindingImpl passes them
 * in; nothing here changes them afterwards.
 */
package app.pager;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixtalia.core.presentation.view.EmptyView;

import l5.b_2;
import l5.g_2;

public abstract class ListScreenBinding extends g_2 {

  public final EmptyView emptyView;

  public final ProgressBar loading;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public ListScreenBinding(b_2 _bindingComponent, View _root,
      EmptyView emptyView, ProgressBar loading, RecyclerView recyclerView, MaterialToolbar toolbar) {
    // Passes 0 first, as the other screen bindings whose layouts include no child binding do.
    super(0, _root, _bindingComponent);
    this.emptyView = emptyView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
