/*
 * Base activity for a tabbed screen. onCreate inflates the pager layout, binds its views and sets
 * up the toolbar with a tinted up arrow. It then turns the subclass's getTabs list into a
 * ViewPager adapter linked to the TabLayout. The bindings made in onCreate are released in
 * onDestroy before the parent teardown runs.
 */
package uk.co.lanridor.screen.directory;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.chat.ui.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import directory.search.TabPage;

import app.search.tabs.SearchTabsAdapter;

import uk.co.lanridor.R;

public abstract class BasePagerActivity extends BaseActivity {
  @BindView(R.id.appBar) protected AppBarLayout appBar;
  @BindView(R.id.toolbar) protected Toolbar toolbar;
  @BindView(R.id.tabs) protected TabLayout tabLayout;
  @BindView(R.id.viewpager) protected ViewPager viewPager;
  @BindView(R.id.progressBar) protected View progressBar;
  public Unbinder unbinder;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pager);
    FrameLayout headerContent = (FrameLayout) findViewById(R.id.headerContent);

    // Binding must follow setContentView, since the bound views only exist once the layout is
    // inflated.
    unbinder = ButterKnife.bind(this, getWindow().getDecorView());

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.getNavigationIcon()
        .setColorFilter(getResources().getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP);

    FragmentManager fragmentManager = getSupportFragmentManager();

    ArrayList pageTitles = new ArrayList<>();
    ArrayList pageFragments = new ArrayList<>();
    // Titles and fragments are collected in tab order, so index i of both lists belongs to the
    // same page; getTabs is called once per onCreate.
    for (TabPage tabPage : getTabs()) {
      pageTitles.add(tabPage.title);
      pageFragments.add(tabPage.fragment);
    }
    SearchTabsAdapter adapter = new SearchTabsAdapter(fragmentManager, pageFragments, pageTitles);
    viewPager.setAdapter(adapter);
    // Keeps one page on each side of the current one alive, so with two tabs both stay created
    // while switching between them.
    viewPager.setOffscreenPageLimit(1);
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override public final void onDestroy() {
    unbinder.unbind();
    super.onDestroy();
  }

  public abstract List<TabPage> getTabs();
}
