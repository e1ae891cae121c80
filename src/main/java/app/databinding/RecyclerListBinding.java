/*
 * Abstract binding that keeps the no-results text view and list view passed to its constructor,
 * after handing version 0, the root and the component to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends l5.g_2 {
  public final TextView noResultsFound;

  public final RecyclerView recyclerView;

  public RecyclerListBinding(l5.b_2 _bindingComponent, View _root,
      TextView noResultsFound, RecyclerView recyclerView) {
    super(0, _root, _bindingComponent);
    this.noResultsFound = noResultsFound;
    this.recyclerView = recyclerView;
  }
}
