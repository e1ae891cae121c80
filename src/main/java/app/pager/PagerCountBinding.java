/*
 * Base binding for the outbound conversation row. It fixes the unread-counter child binding, name
 * label and icon view at construction, and it keeps the current ActivityEditForumBinding in
 * mPager. PagerCountBindingImpl implements setPager, which stores mPager and marks it dirty, and
 * inflate builds an instance from the row layout.
 */
package app.pager;

import android.view.View;
import android.widget.TextView;

import l5.b_2;
import l5.g_2;

import chat.ChatBubbleBinding;

import forum.ActivityEditForumBinding;

public abstract class PagerCountBinding extends g_2 {

  public static final int DEFAULT_FLAGS = 0;

  public final ChatBubbleBinding unreadCounter;

  public final TextView pagerName;

  public final View pagerIcon;

  /**
   * Read by PagerCountBindingImpl.X on each pass; it may be null, and then the label is given a
   * null name.
   */
  public ActivityEditForumBinding mPager;

  public PagerCountBinding(b_2 _bindingComponent, View _root,
      ChatBubbleBinding unreadCounter, TextView pagerName, View pagerIcon) {
    // Passes 1 here, as PagerCounterBinding does; both of these bindings hold an included unread
    // counter, while the bindings without one pass 0.
    super(1, _root, _bindingComponent);
    this.unreadCounter = unreadCounter;
    this.pagerName = pagerName;
    this.pagerIcon = pagerIcon;
  }

  public abstract void setPager(ActivityEditForumBinding pager);

  /** Inflates pager_outbound_conversations_vh through the binder mapper. */
  public static PagerCountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, uk.co.lanridor.R.layout.pager_outbound_conversations_vh, parent, attachToParent);
  }
}
