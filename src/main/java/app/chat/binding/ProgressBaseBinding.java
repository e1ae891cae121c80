package app.chat.binding;

import android.view.View;
import android.widget.ProgressBar;

import dn.ElementToggleBinding;
import l5.b_2;
import l5.g_2;

public abstract class ProgressBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  /**
   * Included bottom-sheet binding; ProgressScreenBinding calls into it from X, a0 and c0.
   */
  public final BottomSheetBaseBinding viewModel;

  public final ProgressBar progressBar;

  public final ElementToggleBinding listener;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ProgressBaseBinding(final b_2 bindingComponent, final View root_,
      final BottomSheetBaseBinding viewModel, final ProgressBar progressBar,
      final ElementToggleBinding listener) {
    // Passes 1 as the first argument, where the sibling base bindings pass 0.
    super(1, root_, bindingComponent);
    this.viewModel = viewModel;
    this.progressBar = progressBar;
    this.listener = listener;
  }
}
