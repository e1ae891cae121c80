/*
 * Binds the views of PublicTeamDetailsView and wires its two click handlers. The constructor looks
 * up each required view in the given source view, casts it to the field's type and stores it on
 * the target. The show-all and ask-for-advice buttons also get debounced listeners that call back
 * into the target. unbind clears those fields and detaches both listeners, and it can run only
 * once per binding.
 */
package uk.co.lanridor.screen.publicteamdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import binding.ViewUtils;

import uk.co.lanridor.R;

public class PublicTeamDetailsActivity$PublicTeamDetailsView_ViewBinding implements Unbinder {
  public PublicTeamDetailsActivity.PublicTeamDetailsView target;

  public View showAllView;

  public View askForAdviceView;

  public PublicTeamDetailsActivity$PublicTeamDetailsView_ViewBinding(
      PublicTeamDetailsActivity.PublicTeamDetailsView target, View source) {
    this.target = target;

    View view;
    // android.R.id.content is the platform's content frame; the view later hands it to ErrorHelper
    // as the root for error screens.
    target.rootView = ViewUtils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.progressBar = ViewUtils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    view = ViewUtils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) ViewUtils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = ViewUtils.findRequiredView(source, R.id.teamName, "field 'teamName'");
    target.teamName = (TextView) ViewUtils.castView(view, R.id.teamName, "field 'teamName'", TextView.class);
    view = ViewUtils.findRequiredView(source, R.id.organisationName, "field 'organisationName'");
    target.organisationName = (TextView) ViewUtils.castView(view, R.id.organisationName, "field 'organisationName'", TextView.class);
    view = ViewUtils.findRequiredView(source, R.id.resolvedProblemsCount, "field 'resolvedProblemsCount'");
    target.resolvedProblemsCount = (TextView) ViewUtils.castView(view, R.id.resolvedProblemsCount, "field 'resolvedProblemsCount'", TextView.class);
    view = ViewUtils.findRequiredView(source, R.id.usualResponseTime, "field 'usualResponseTime'");
    target.usualResponseTime = (TextView) ViewUtils.castView(view, R.id.usualResponseTime, "field 'usualResponseTime'", TextView.class);
    view = ViewUtils.findRequiredView(source, R.id.informationForRequesters, "field 'informationForRequesters'");
    target.informationForRequesters = (TextView) ViewUtils.castView(view, R.id.informationForRequesters, "field 'informationForRequesters'", TextView.class);
    view = ViewUtils.findRequiredView(source, R.id.membersList, "field 'membersList'");
    target.membersList = (LinearLayout) ViewUtils.castView(view, R.id.membersList, "field 'membersList'", LinearLayout.class);
    // The description names both the field and the click method that depend on this view.
    view = ViewUtils.findRequiredView(source, R.id.showAllButton, "field 'showAllButton' and method 'onShowAllClick'");
    target.showAllButton = (LinearLayout) ViewUtils.castView(view, R.id.showAllButton, "field 'showAllButton'", LinearLayout.class);
    // Kept so unbind can detach the listener; the target's own field is cleared separately.
    showAllView = view;
    view.setOnClickListener(new ShowAllClickListener(target));
    target.infoDivider = ViewUtils.findRequiredView(source, R.id.infoDivider, "field 'infoDivider'");
    view = ViewUtils.findRequiredView(source, R.id.membersTitleContainer, "field 'membersTitleContainer'");
    target.membersTitleContainer = (LinearLayout) ViewUtils.castView(view, R.id.membersTitleContainer, "field 'membersTitleContainer'", LinearLayout.class);
    // The ask button has a click handler but no field on the target, so it is reachable only
    // through askForAdviceView.
    view = ViewUtils.findRequiredView(source, R.id.askForAdviceButton, "method 'onAskForAdviceClick'");
    askForAdviceView = view;
    view.setOnClickListener(new AskForAdviceClickListener(target));
  }

  @Override
  public final void unbind() {
    PublicTeamDetailsActivity.PublicTeamDetailsView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.teamName = null;
    target.organisationName = null;
    target.resolvedProblemsCount = null;
    target.usualResponseTime = null;
    target.informationForRequesters = null;
    target.membersList = null;
    target.showAllButton = null;
    target.infoDivider = null;
    target.membersTitleContainer = null;

    // Listeners are detached too, since each holds the target and would otherwise keep calling
    // into a view whose fields are now null.
    showAllView.setOnClickListener(null);
    showAllView = null;
    askForAdviceView.setOnClickListener(null);
    askForAdviceView = null;
  }
}
