/*
 * Base binding for the archive history row. The constructor fixes one goToHistory text view, and
 * mPager holds a model.PagerItem that PagerHistoryBindingImpl fills through setPager. inflate
 * builds an instance from the row layout.
 */
package app.pager;

import android.view.View;
import android.widget.TextView;

import l5.b_2;
import l5.g_2;

import model.PagerItem;

public abstract class PagerHistoryBinding extends g_2 {

  public static final int DEFAULT_FLAGS = 0;

  public final TextView goToHistory;

  /**
   * Read by PagerHistoryBindingImpl.X each pass; null is allowed.
   */
  public PagerItem mPager;

  public PagerHistoryBinding(b_2 _bindingComponent, View _root,
      TextView goToHistory) {
    // Passes 0; this row includes no child binding.
    super(0, _root, _bindingComponent);
    this.goToHistory = goToHistory;
  }

  public abstract void setPager(PagerItem pager);

  /** Inflates pager_conversation_archive_history_vh through the binder mapper. */
  public static PagerHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, uk.co.lanridor.R.layout.pager_conversation_archive_history_vh, parent, attachToParent);
  }
}
