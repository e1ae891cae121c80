/*
 * Adds to the pager bindings a page change listener that forwards to the activity's
 * onPageSelected. It keeps the pager and the listener so that unbind can detach the listener
 * before the parent bindings are cleared.
 */
package uk.co.lanridor.screen.directory;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import binding.ViewUtils;

import java.util.ArrayList;

import pager.PageChangeListener;

import uk.co.lanridor.R;

public class SelectUserFromDirectoryActivity_ViewBinding extends BasePagerActivity_ViewBinding {
  public SelectUserFromDirectoryActivity target3;

  public View viewPagerView;

  public PageChangeListener pageChangeListener;

  public SelectUserFromDirectoryActivity_ViewBinding(SelectUserFromDirectoryActivity target3,
      View source) {
    super(target3, source);

    this.target3 = target3;

    View view;
    // The same pager view the parent binding stored is looked up again here as a plain View and
    // cast back to ViewPager when the listener is added.
    view = ViewUtils.findRequiredView(source, R.id.viewpager, "method 'onPageSelected'");
    viewPagerView = view;
    PageChangeListener pageChangeListener;
    pageChangeListener = new PageChangeListener(0, target3);
    this.pageChangeListener = pageChangeListener;
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  public final void unbind() {
    // Clearing target3 first makes a repeated unbind throw here before anything is detached twice.
    if (target3  == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target3  = null;

    // Detach the page listener from the pager's listener list
    ViewPager viewPager = (ViewPager) viewPagerView;
    PageChangeListener listener = this.pageChangeListener;
    viewPager.removeOnPageChangeListener(listener);
    pageChangeListener = null;
    viewPagerView = null;

    super.unbind();
  }
}
