package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import l5.b_2;
import l5.g_2;
import uk.co.lanridor.R;

public abstract class CheckboxBaseBinding extends g_2 {
  public static final int DEFAULT_FLAGS;

  public final MaterialButton actionButton;

  public final MaterialCheckBox checkBox;

  public final TextView label;

  static {
    // Always 0, set once at class load.
    DEFAULT_FLAGS = 0;
  }

  /**
   * Three views follow the root and are stored as given; 0 goes first to the superclass.
   */
  public CheckboxBaseBinding(final b_2 bindingComponent, final
      View root_, final MaterialButton actionButton,
      final MaterialCheckBox checkBox, final TextView label) {
    super(0, root_, bindingComponent);
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.label = label;
  }

  public static CheckboxBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_terms_and_conditions, root, attachToRoot);
  }

  /** executeBindings, under the name the checkbox row's binding gives it. */
  public abstract void clearDirtyFlags();

  /** setVariable, under the name the checkbox row's binding gives it. */
  public abstract boolean setVariable(Object variable);

  @Override
  public void X() {
    clearDirtyFlags();
  }

  @Override
  public boolean h0(Object variable) {
    return setVariable(variable);
  }

  /** invalidateAll: the row's requestRebind marks every binding dirty and schedules the pass. */
  @Override
  public void c0() {
    requestRebind();
  }

  @Override
  public boolean a0() {
    return hasPendingBindings();
  }

  /** The data binding library's own rebind request (the row's requestRebind sets its flags first). */
  protected final void scheduleRebind() {
    super.requestRebind();
  }
}
