/*
 * Assigns the five view fields of SelectOrganisationView from the activity's view tree when the
 * binding is created, and sets them to null on unbind.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import uk.co.lanridor.R;

public class SelectOrganisationActivity$SelectOrganisationView_ViewBinding implements Unbinder {
  public SelectOrganisationActivity.SelectOrganisationView target;

  public SelectOrganisationActivity$SelectOrganisationView_ViewBinding(SelectOrganisationActivity.SelectOrganisationView target,
      View source) {
    this.target = target;

    // rootView is the platform content container rather than a view from the screen's own layout;
    // it is the view later passed to ErrorHelper and to the error snackbar.
    target.rootView = pa.b_2.b(source, android.R.id.content, "field 'rootView'");
    target.toolbar = pa.b_2.a(pa.b_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = pa.b_2.a(pa.b_2.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = pa.b_2.b(source, R.id.progressBar, "field 'progressBar'");
    target.searchNoResultContainer = pa.b_2.b(source, R.id.searchNoResultContainer, "field 'searchNoResultContainer'");
  }

  @Override
  public final void unbind() {
    SelectOrganisationActivity.SelectOrganisationView target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields throws NullPointerException, which is why onDestroy
    // touches recyclerView before unbinding.
    target.rootView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.searchNoResultContainer = null;
  }
}
