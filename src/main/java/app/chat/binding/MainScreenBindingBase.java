/*
 * Abstract data binding base for a screen built from an app bar, a tab layout, a ViewPager2, a
 * RecyclerView, a ComposeView, a switch, a download image and a nested toolbar binding. The
 * constructor stores each argument in a final field, and subclasses supply the binding logic. The
 * parameter list is positional and several parameters share a type, so their order decides which
 * field each view ends up in.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import app.dispatch9.PagerStateHolder;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

public abstract class MainScreenBindingBase extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout containerWithView;
    public final Group containerWithViewButton;
    public final ComposeView containerWithViewComposeView;
    public final TextView containerWithViewText;
    public final RecyclerView containerWithViewsList;
    public final PagerStateHolder container_with_pager;
    public final View containerWithViewsDivider;
    public final ViewPager2 containerWithViewsPager;
    /**
     * This class registers no listener on the switch, so any change handling has to be attached by
     * the caller.
     */
    public final SwitchMaterial detailStateSwitch;
    public final ImageView downloadImage;
    public final TabLayout tabLayout;
    /**
     * Nested binding for an included toolbar layout; its own views are reached through this
     * object.
     */
    public final ToolbarBaseBinding toolbar;
    public final TextView tvSupportSubtitle;

    /**
     * The two TextViews go in order to containerWithViewText and tvSupportSubtitle, view2 becomes
     * the divider, and constraintLayout becomes containerWithView. Swapping two arguments of the
     * same type still compiles but wires the wrong view.
     */
    public MainScreenBindingBase(BindingComponent bindingComponent, View view, AppBarLayout appBarLayout, View view2, Group group, TextView textView, SwitchMaterial switchMaterial, ComposeView composeView, TabLayout tabLayout, ViewPager2 viewPager2, PagerStateHolder pagerStateHolder, RecyclerView recyclerView, ConstraintLayout constraintLayout, ToolbarBaseBinding toolbarHolder, ImageView imageView, TextView textView2) {
        super(1, view, bindingComponent);
        this.appBarLayout = appBarLayout;
        this.containerWithViewsDivider = view2;
        this.containerWithViewButton = group;
        this.containerWithViewText = textView;
        this.detailStateSwitch = switchMaterial;
        this.containerWithViewComposeView = composeView;
        this.tabLayout = tabLayout;
        this.containerWithViewsPager = viewPager2;
        this.container_with_pager = pagerStateHolder;
        this.containerWithViewsList = recyclerView;
        this.containerWithView = constraintLayout;
        this.toolbar = toolbarHolder;
        this.downloadImage = imageView;
        this.tvSupportSubtitle = textView2;
    }

    public static final int defaultIndex = 0;
}
