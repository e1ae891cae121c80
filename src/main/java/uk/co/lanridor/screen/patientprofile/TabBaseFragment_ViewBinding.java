/*
 * Binds TabBaseFragment's recycler, progress bar, root and no-data views from the inflated source
 * by id, and nulls them on unbind.
 */
package uk.co.lanridor.screen.patientprofile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import uk.co.lanridor.R;

public class TabBaseFragment_ViewBinding implements Unbinder {
  public TabBaseFragment target;

  /**
   * Each lookup throws if its id is missing. The RecyclerView, LinearLayout and TextView fields
   * also throw on a class mismatch, so the layout must keep these ids and view classes.
   */
  public TabBaseFragment_ViewBinding(TabBaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // progressBar and rootView are plain View fields, so any view class is accepted for them.
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.rootView = Utils.findRequiredView(source, R.id.content, "field 'rootView'");
    target.noDataContainer = Utils.castView(Utils.findRequiredView(source, R.id.noDataContainer, "field 'noDataContainer'"), R.id.noDataContainer, "field 'noDataContainer'", LinearLayout.class);
    target.noDataTopHeader = Utils.castView(Utils.findRequiredView(source, R.id.noDataTopHeader, "field 'noDataTopHeader'"), R.id.noDataTopHeader, "field 'noDataTopHeader'", TextView.class);
    target.noDataTopDescription = Utils.castView(Utils.findRequiredView(source, R.id.noDataTopDescription, "field 'noDataTopDescription'"), R.id.noDataTopDescription, "field 'noDataTopDescription'", TextView.class);
    target.noDataTopContainer = Utils.castView(Utils.findRequiredView(source, R.id.noDataTopContainer, "field 'noDataTopContainer'"), R.id.noDataTopContainer, "field 'noDataTopContainer'", LinearLayout.class);
    target.noDataBottomContainer = Utils.castView(Utils.findRequiredView(source, R.id.noDataBottomContainer, "field 'noDataBottomContainer'"), R.id.noDataBottomContainer, "field 'noDataBottomContainer'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    TabBaseFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws. Listeners the fragment added,
    // such as its scroll listener, are not touched here, which is why TabBaseFragment removes that
    // listener before calling unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.rootView = null;
    target.noDataContainer = null;
    target.noDataTopHeader = null;
    target.noDataTopDescription = null;
    target.noDataTopContainer = null;
    target.noDataBottomContainer = null;
  }
}
