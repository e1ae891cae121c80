/*
 * Fills the select-team view's seven view fields from the given root, casting those declared as
 * ViewGroup, Toolbar, RecyclerView and LinearLayout, and routes noTeamButton clicks through a
 * ButterKnifeClickListener built with the target. It keeps its own reference to the button so that
 * unbind can remove the listener as well as null every field. unbind works once and throws
 * IllegalStateException if called again.
 */
package uk.co.lanridor.screen.selectteam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewUtils;

import clicks.ButterKnifeClickListener;

import uk.co.lanridor.R;

public class BaseSelectTeamActivity$BaseSelectTeamView_ViewBinding implements Unbinder {
  public BaseSelectTeamActivity$BaseSelectTeamView target;

  /**
   * Kept only so unbind can detach the click listener; the target has no field for this button.
   */
  public View noTeamButton;

  public BaseSelectTeamActivity$BaseSelectTeamView_ViewBinding(final BaseSelectTeamActivity$BaseSelectTeamView target, View source) {
    this.target = target;

    target.searchNoResultContainer = ViewUtils.findRequiredView(source, R.id.searchNoResultContainer, "field 'searchNoResultContainer'");
    target.selectSearchContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.selectSearchContainer, "field 'selectSearchContainer'"), R.id.selectSearchContainer, "field 'selectSearchContainer'", ViewGroup.class);
    // rootView is the platform content view, android.R.id.content, and not one of the app's own
    // ids; ErrorHelper and the snackbars attach to it.
    target.rootView = ViewUtils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.toolbar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = ViewUtils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.noTeamViewClickable = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.noTeamViewClickable, "field 'noTeamViewClickable'"), R.id.noTeamViewClickable, "field 'noTeamViewClickable'", LinearLayout.class);
    // The description names the click method rather than a field, because this view is looked up
    // only to trigger onNoTeamButtonClick.
    noTeamButton = ViewUtils.findRequiredView(source, R.id.noTeamButton, "method 'onNoTeamButtonClick'");
    noTeamButton.setOnClickListener(new ButterKnifeClickListener(3, target));
  }

  @Override
  public final void unbind() {
    BaseSelectTeamActivity$BaseSelectTeamView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchNoResultContainer = null;
    target.selectSearchContainer = null;
    target.rootView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.noTeamViewClickable = null;
    // Removing the listener drops the button's reference to the target, so the button can no
    // longer keep the screen object alive.
    noTeamButton.setOnClickListener(null);
    noTeamButton = null;
  }
}
