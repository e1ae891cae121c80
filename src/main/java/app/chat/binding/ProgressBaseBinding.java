/*
 * Abstract g_2 binding for the onboarding layout. It holds a nested bottom-sheet binding, a
 * progress bar and a loading toggle binding, all set once in the constructor. The static inflate
 * helper creates the layout without a parent.
 */
package app.chat.binding;

import uk.co.lanridor.R;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import layouts.ElementToggleBinding;
import l5.b_2;
import l5.g_2;

public abstract class ProgressBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  public final BottomSheetBaseBinding bottomSheetLayout;

  public final ProgressBar progressBar;

  public final ElementToggleBinding loadingLayout;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ProgressBaseBinding(final b_2 bindingComponent, final View root_,
      final BottomSheetBaseBinding viewModel, final ProgressBar progressBar,
      final ElementToggleBinding listener) {
    // Passes 1 to g_2 where the sibling bindings pass 0. The parameter named viewModel becomes
    // bottomSheetLayout, and listener becomes loadingLayout.
    super(1, root_, bindingComponent);
    this.bottomSheetLayout = viewModel;
    this.progressBar = progressBar;
    this.loadingLayout = listener;
  }

  public static ProgressBaseBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns an unattached view, and the root's layout
    // params are not resolved against any parent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_onboarding_layout, null, false);
  }
}
