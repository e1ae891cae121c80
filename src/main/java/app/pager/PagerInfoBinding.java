/*
 * Base binding for an archived conversation row. The constructor fixes the name label and icon
 * view, and mPager holds an ActivityEditForumBinding. PagerNameBinding extends this class and
 * implements setPager, which stores mPager and marks it dirty; inflate builds an instance from the
 * archived row layout.
 */
package app.pager;

import android.view.View;
import android.widget.TextView;

import forum.ActivityEditForumBinding;
import l5.b_2;
import l5.g_2;

public abstract class PagerInfoBinding extends g_2 {

  public static final int DEFAULT_FLAGS = 0;

  public final TextView pagerName;

  public final View pagerIcon;

  /**
   * Read by PagerNameBinding.X on each pass; null leaves the name null.
   */
  public ActivityEditForumBinding mPager;

  public PagerInfoBinding(b_2 _bindingComponent, View _root,
      TextView pagerName, View pagerIcon) {
    // Passes 0; unlike PagerCountBinding, this row includes no unread counter.
    super(0, _root, _bindingComponent);
    this.pagerName = pagerName;
    this.pagerIcon = pagerIcon;
  }

  public abstract void setPager(ActivityEditForumBinding pager);

  /** Inflates archived_pager_conversations_vh through the binder mapper. */
  public static PagerInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, uk.co.lanridor.R.layout.archived_pager_conversations_vh, parent, attachToParent);
  }
}
