/*
 * Abstract binding for the main screen. It keeps eleven views from its constructor, among them a
 * drawer, toolbar, tab layout, view pager and an edit text, along with a ConfigWrapper view model.
 * The constructor hands version 0, the root and the component to the superclass and stores each
 * view. Setting the model is left to the subclass, which uses it to wire the icon's click
 * handling.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import branch.config.ConfigWrapper;

public abstract class MainActivityBinding extends l5.g_2 {
  public final ImageView icon;

  public final TextView title;

  public final DrawerLayout drawer;

  public final EditText editText;

  public final TextView create;

  public final TextView save;

  public final TextView send;

  public final ImageView share;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final ViewPager viewPager;

  /**
   * The current model. It is null until setViewModel is called, and a null model makes the
   * subclass install a null listener on the icon at the next bind.
   */
  public ConfigWrapper mViewModel;

  public MainActivityBinding(l5.b_2 _bindingComponent, View _root,
      ImageView icon, TextView title, DrawerLayout drawer, EditText editText, TextView create,
      TextView save, TextView send, ImageView share, TabLayout tabLayout, MaterialToolbar toolbar,
      ViewPager viewPager) {
    super(0, _root, _bindingComponent);
    this.icon = icon;
    this.title = title;
    this.drawer = drawer;
    this.editText = editText;
    this.create = create;
    this.save = save;
    this.send = send;
    this.share = share;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the model and raises dirty bit 0x1.
   */
  public abstract void setViewModel(ConfigWrapper viewModel);
}
