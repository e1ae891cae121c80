/*
 * Holds the views of the pager details screen: assignee and holder texts, two dividers, a
 * send-message button and the toolbar. The constructor sets all six once from the arguments
 * PagerDetailsBindingImpl passes; there is no bound variable and no setter.
 */
package app.pager;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import l5.b_2;
import l5.g_2;

public abstract class PagerDetailsBinding extends g_2 {

  public final MaterialTextView assigneeInfo;

  public final View pagerInfoDivider;

  public final MaterialTextView pagerHolderName;

  public final View pagerHolderDivider;

  public final MaterialButton sendMessage;

  public final MaterialToolbar toolbar;

  public PagerDetailsBinding(b_2 _bindingComponent, View _root,
      MaterialTextView assigneeInfo, View pagerInfoDivider, MaterialTextView pagerHolderName,
      View pagerHolderDivider, MaterialButton sendMessage, MaterialToolbar toolbar) {
    // Passes 0, as the other bindings whose layouts include no child binding do.
    super(0, _root, _bindingComponent);
    this.assigneeInfo = assigneeInfo;
    this.pagerInfoDivider = pagerInfoDivider;
    this.pagerHolderName = pagerHolderName;
    this.pagerHolderDivider = pagerHolderDivider;
    this.sendMessage = sendMessage;
    this.toolbar = toolbar;
  }
}
