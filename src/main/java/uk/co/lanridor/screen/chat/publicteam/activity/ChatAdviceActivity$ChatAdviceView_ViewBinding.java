/*
 * Binds ChatAdviceView's fields to the views found under a source view and attaches a click
 * listener to four of them. Each listener wraps the target. unbind() drops the target and removes
 * those listeners, and it may run only once per binding.
 */
package uk.co.lanridor.screen.chat.publicteam.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import binding.ViewUtils;

import com.google.android.material.button.MaterialButton;

import uk.co.lanridor.R;

/**
 * Binds ChatAdviceView's fields to views under source and wires its four click handlers (resolve
 * container, resolve button, export, title).
 */
public class ChatAdviceActivity$ChatAdviceView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null target means the bindings were
   * already cleared.
   */
  public ChatAdviceActivity.ChatAdviceView target;

  /**
   * This and the next three views are kept only so unbind() can remove their listeners after the
   * target is gone.
   */
  public View resolveButtonView;

  public View resolveTextView;

  public View exportView;

  public View titleView;

  public ChatAdviceActivity$ChatAdviceView_ViewBinding(ChatAdviceActivity.ChatAdviceView target, View source) {
    this.target = target;

    View view;
    // The root is the window's content frame (android.R.id.content), not a view from this screen's
    // layout, so source must contain that frame.
    target.rootView = ViewUtils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    view = ViewUtils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) ViewUtils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = ViewUtils.findRequiredView(source, R.id.progressBar, "field 'progress'");
    target.progress = (FrameLayout) ViewUtils.castView(view, R.id.progressBar, "field 'progress'", FrameLayout.class);
    // The resolve container is both a field and a click target; the raw view is also stored in
    // resolveButtonView for unbind().
    view = ViewUtils.findRequiredView(source, R.id.resolveButton, "field 'resolveButton' and method 'onResolveButtonClick'");
    target.resolveButton = (LinearLayout) ViewUtils.castView(view, R.id.resolveButton, "field 'resolveButton'", LinearLayout.class);
    resolveButtonView = view;
    view.setOnClickListener(new ResolveButtonClickListener(target));
    view = ViewUtils.findRequiredView(source, R.id.resolveTextView, "field 'resolveTextView' and method 'onResolveButtonTextViewClick'");
    target.resolveTextView = (MaterialButton) ViewUtils.castView(view, R.id.resolveTextView, "field 'resolveTextView'", MaterialButton.class);
    resolveTextView = view;
    view.setOnClickListener(new ResolveTextClickListener(target));
    view = ViewUtils.findRequiredView(source, R.id.exportChatButton, "field 'exportButton' and method 'onExportButtonClick'");
    target.exportButton = (ImageButton) ViewUtils.castView(view, R.id.exportChatButton, "field 'exportButton'", ImageButton.class);
    exportView = view;
    view.setOnClickListener(new ExportButtonClickListener(target));
    // The title container gets a listener but no field on the target, so only titleView keeps a
    // reference to it.
    view = ViewUtils.findRequiredView(source, R.id.custom_toolbar_title_container, "method 'onTitleClick'");
    titleView = view;
    view.setOnClickListener(new AdviceTitleClickListener(target));
  }

  @Override
  public final void unbind() {
    ChatAdviceActivity.ChatAdviceView target = this.target;
    // A second unbind() finds the target already null and throws instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener stops the views from reaching the old target through it after
    // unbind().
    resolveButtonView.setOnClickListener(null);
    resolveButtonView = null;
    resolveTextView.setOnClickListener(null);
    resolveTextView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
