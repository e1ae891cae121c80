/*
 * Wires the toolbar, the list and the progress bar of a ShowUsersView from the window's views, and
 * drops those references on unbind.
 */
package uk.co.lanridor.screen.showusers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import bindings.ViewUtils;

import uk.co.lanridor.R;

public class ShowUsersActivity$ShowUsersView_ViewBinding implements Unbinder {
  public ShowUsersActivity.ShowUsersView target;

  public ShowUsersActivity$ShowUsersView_ViewBinding(ShowUsersActivity.ShowUsersView target,
      View source) {
    this.target = target;

    // Both lookup styles throw when the id is absent from source, naming the field in the message.
    target.toolbar = ViewUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The progress bar is kept as a plain View, so no type cast is needed.
    target.progressBar = ViewUtils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public final void unbind() {
    ShowUsersActivity.ShowUsersView target = this.target;
    // Unbinding twice throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
