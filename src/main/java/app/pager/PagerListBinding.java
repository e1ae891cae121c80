/*
 * Holds the views of the pager list screen: a claim hint container with its text, a pager info
 * container, a progress bar, the recycler, the swipe-refresh layout and a no-network label. The
 * constructor stores the seven views, which PagerListBindingImpl passes in, as final fields; there
 * is no bound variable.
 */
package app.pager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import l5.b_2;
import l5.g_2;

public abstract class PagerListBinding extends g_2 {

  public final ConstraintLayout claimHint;

  public final ConstraintLayout pagerInfo;

  /**
   * Text view inside the claim hint, separate from the claimHint container above.
   */
  public final TextView claimHintTV;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView topNoNetworkLabel;

  public PagerListBinding(b_2 _bindingComponent, View _root,
      ConstraintLayout claimHint, ConstraintLayout pagerInfo, TextView claimHintTV,
      ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView topNoNetworkLabel) {
    // Passes 0, like the other bindings without an included child binding.
    super(0, _root, _bindingComponent);
    this.claimHint = claimHint;
    this.pagerInfo = pagerInfo;
    this.claimHintTV = claimHintTV;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.topNoNetworkLabel = topNoNetworkLabel;
  }
}
