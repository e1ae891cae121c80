/*
 * Abstract data-binding class for the role layout. It keeps a button, a message text view and the
 * dialog's LinearLayout, and inflate creates the concrete binding from R.layout.layout_role.
 */
package app.chat.binding;

import uk.co.lanridor.R;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import l5.b_2;
import l5.g_2;

public abstract class AbstractSetupBinding extends g_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * buttonGotIt is stored as next and messageText as roleText, so callers reach the message view
   * through roleText.
   */
  public AbstractSetupBinding(b_2 _bindingComponent, View _root,
      MaterialButton buttonGotIt, TextView messageText, LinearLayout dialogLayout) {
    super(0, _root, _bindingComponent);
    this.next = buttonGotIt;
    this.roleText = messageText;
    this.dialogLayout = dialogLayout;
  }

  public final MaterialButton next;

  public final TextView roleText;

  public final LinearLayout dialogLayout;

  public static AbstractSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_role, root, attachToRoot);
  }
}
