/*
 * Binds the invite button in the no-data container to the fragment's onInviteButtonClicked, on top
 * of the list bindings made by the parent binding, and releases it again on unbind.
 */
package uk.co.lanridor.screen.directory;

import android.view.View;

import binding.ViewUtils;

import clicks.ButterKnifeClickListener;

import uk.co.lanridor.R;
import uk.co.lanridor.common.recycler.BaseListFragment_ViewBinding;

public class BaseDirectoryFragment_ViewBinding extends BaseListFragment_ViewBinding {
  public BaseDirectoryFragment target2;

  public View inviteButton;

  public BaseDirectoryFragment_ViewBinding(BaseDirectoryFragment target2, View source) {
    super(target2, source);

    this.target2 = target2;

    View view;
    view = ViewUtils.findRequiredView(source, R.id.noDataWithButtonContainerButton, "method 'onInviteButtonClicked'");
    inviteButton = view;
    view.setOnClickListener(new ButterKnifeClickListener(2, target2));
  }

  @Override
  public final void unbind() {
    // A second unbind throws because target2 is cleared on the first; the click listener is
    // removed before the parent bindings are released.
    if (target2  == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target2  = null;

    inviteButton.setOnClickListener(null);
    inviteButton = null;
    super.unbind();
  }
}
