/*
 * Binds the SelectCardView widget fields from a source view and clears them again. Every lookup
 * uses findRequiredView, which fails when an id is absent from the layout, and castView checks
 * each widget's class. unbind can only succeed once, because target is cleared before the fields
 * are nulled.
 */
package uk.co.lanridor.screen.selectcard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanridor.R;

public class SelectCardActivity$SelectCardView_ViewBinding implements Unbinder {
  public SelectCardActivity.SelectCardView target;

  public SelectCardActivity$SelectCardView_ViewBinding(SelectCardActivity.SelectCardView target, View source) {
    this.target = target;

    // rootView is found through the platform content id, not a layout id of the app.
    target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // progressBar is kept as a plain View, so it has no class check.
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.searchNoResultContainer = Utils.castView(Utils.findRequiredView(source, R.id.searchNoResultContainer, "field 'searchNoResultContainer'"), R.id.searchNoResultContainer, "field 'searchNoResultContainer'", LinearLayout.class);
    target.noDataWithButtonContainer = Utils.castView(Utils.findRequiredView(source, R.id.noDataWithButtonContainer, "field 'noDataWithButtonContainer'"), R.id.noDataWithButtonContainer, "field 'noDataWithButtonContainer'", LinearLayout.class);
    target.noDataWithButtonContainerText = Utils.castView(Utils.findRequiredView(source, R.id.noDataWithButtonContainerText, "field 'noDataWithButtonContainerText'"), R.id.noDataWithButtonContainerText, "field 'noDataWithButtonContainerText'", TextView.class);
    target.noDataWithButtonContainerButton = Utils.castView(Utils.findRequiredView(source, R.id.noDataWithButtonContainerButton, "field 'noDataWithButtonContainerButton'"), R.id.noDataWithButtonContainerButton, "field 'noDataWithButtonContainerButton'", Button.class);
  }

  @Override
  public final void unbind() {
    SelectCardActivity.SelectCardView target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.searchNoResultContainer = null;
    target.noDataWithButtonContainer = null;
    target.noDataWithButtonContainerText = null;
    target.noDataWithButtonContainerButton = null;
  }
}
