/*
 * Base binding for the inbound conversation row. It is shaped like PagerCountBinding but holds a
 * model.PagerItem in mPager. The constructor fixes the unread-counter child binding, name label
 * and icon view; PagerCounterBindingImpl implements setPager, which stores mPager and marks it
 * dirty, and inflate builds an instance from the row layout.
 */
package app.pager;

import android.view.View;
import android.widget.TextView;

import l5.b_2;
import l5.g_2;

import model.PagerItem;

import chat.ChatBubbleBinding;

public abstract class PagerCounterBinding extends g_2 {

  public static final int DEFAULT_FLAGS = 0;

  public final ChatBubbleBinding unreadCounter;

  public final TextView pagerName;

  public final View pagerIcon;

  /**
   * Read by PagerCounterBindingImpl.X on each pass; null leaves the label's name null.
   */
  public PagerItem mPager;

  public PagerCounterBinding(b_2 _bindingComponent, View _root,
      ChatBubbleBinding unreadCounter, TextView pagerName, View pagerIcon) {
    // Passes 1, matching PagerCountBinding, the other row that includes an unread counter.
    super(1, _root, _bindingComponent);
    this.unreadCounter = unreadCounter;
    this.pagerName = pagerName;
    this.pagerIcon = pagerIcon;
  }

  public abstract void setPager(PagerItem pager);

  /** Inflates pager_inbound_conversations_vh through the binder mapper. */
  public static PagerCounterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, uk.co.lanridor.R.layout.pager_inbound_conversations_vh, parent, attachToParent);
  }
}
