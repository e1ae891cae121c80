/*
 * Binds a ConfigWrapper view model to the click handling of the main screen's icon. setViewModel
 * stores the model and sets bit 0x1, c0 sets bit 0x2, and X consumes both. When either bit is set,
 * X reuses one cached listener object, creating it if needed. It points that object's d field at
 * the current model and installs it on the icon. The listener is created on the first bind that
 * has a non-null model and is kept for later binds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import branch.config.ConfigWrapper;
import uk.co.lanridor.R;

public final class MainActivityBindingImpl extends MainActivityBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps eleven child view ids to the indices 2 through 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 2);
    sViewsWithIds.put(R.id.tool_bar, 3);
    sViewsWithIds.put(R.id.search_layout, 4);
    sViewsWithIds.put(R.id.edit_text, 5);
    sViewsWithIds.put(R.id.create, 6);
    sViewsWithIds.put(R.id.save, 7);
    sViewsWithIds.put(R.id.send, 8);
    sViewsWithIds.put(R.id.share, 9);
    sViewsWithIds.put(R.id.filter, 10);
    sViewsWithIds.put(R.id.barrier, 11);
    sViewsWithIds.put(R.id.tab_layout, 12);
  }

  // cached click listener, reused across rebinds
  public com.google.android.material.datepicker.k mViewModelOnClickListener;

  // dirty flag
  public long mDirtyFlags;

  public MainActivityBindingImpl(l5.b_2 bindingComponent, View root,
      ImageView icon, TextView title, DrawerLayout drawer, EditText editText, TextView create,
      TextView save, TextView send, ImageView share, TabLayout tabLayout, MaterialToolbar toolbar,
      ViewPager viewPager) {
    super(bindingComponent, root, icon, title, drawer, editText, create, save, send, share,
        tabLayout, toolbar, viewPager);
  }

  @Override
  public final void c0() {
    synchronized(this) {
      // This is the full-refresh bit. X's 0x3 mask treats it the same as a view-model change.
      mDirtyFlags = 0x2L;
    }
    f0();
  }

  @Override
  public final boolean a0() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean h0(Object variable) {
    // No variable is accepted here; the model goes through setViewModel.
    return false;
  }

  @Override
  public final void setViewModel(ConfigWrapper ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    y();
    f0();
  }

  @Override
  public final void X() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and reset under the lock, so changes made during binding are kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ConfigWrapper viewModel = mViewModel;
    // This stays null when the model is null, so the icon's listener is then set to null.
    com.google.android.material.datepicker.k viewModelOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
          viewModelOnClickListener = mViewModelOnClickListener;
          // The listener is created only once. Later passes swap only the model it refers to, so
          // the same instance stays on the icon.
          if(viewModelOnClickListener == null) {
            viewModelOnClickListener = new com.google.android.material.datepicker.k();
            mViewModelOnClickListener = viewModelOnClickListener;
          }
          // This is reassigned on every pass with a non-null model. For example, after
          // setViewModel(a) and then setViewModel(b), the same listener ends up holding b.
          viewModelOnClickListener.d = viewModel;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // This also runs when the model is null, replacing any earlier listener with null.
      this.icon.setOnClickListener(viewModelOnClickListener);
    }
  }
}
