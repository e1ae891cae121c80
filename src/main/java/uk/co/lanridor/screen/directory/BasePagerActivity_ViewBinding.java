/*
 * Looks up the pager screen's app bar, toolbar, tabs, pager and progress bar in the given view and
 * stores them in the activity's fields, then sets those fields back to null on unbind.
 */
package uk.co.lanridor.screen.directory;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import binding.ViewUtils;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import uk.co.lanridor.R;

public class BasePagerActivity_ViewBinding implements Unbinder {
  public BasePagerActivity target;

  public BasePagerActivity_ViewBinding(BasePagerActivity target, View source) {
    this.target = target;

    // Every lookup here is required and is passed a label naming the field it fills; the class
    // argument gives the type the found view is cast to.
    target.appBar = ViewUtils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.progressBar = ViewUtils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    BasePagerActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.progressBar = null;
  }
}
