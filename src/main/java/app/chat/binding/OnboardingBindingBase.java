/*
 * Abstract base that keeps the onboarding-complete layout's description and error texts, its
 * contact-support and next buttons and its root ConstraintLayout. Its static inflate builds the
 * binding from R.layout.layout_onboarding_complete through DataBindingUtil.
 */
package app.chat.binding;

import uk.co.lanridor.R;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

public abstract class OnboardingBindingBase extends ViewDataBinding {
    public final TextView descriptionTextView;
    public final MaterialButton contactSupport;
    public final MaterialButton next;
    public final ConstraintLayout onboardingCompleteRoot;
    public final TextView onboardingError;

    /**
     * The two MaterialButtons are told apart only by position: the first becomes contactSupport
     * and the second next. Likewise, the first TextView is the description and the second the
     * error text.
     */
    public OnboardingBindingBase(BindingComponent bindingComponent, View view, MaterialButton materialButton, TextView textView, MaterialButton materialButton2, ConstraintLayout constraintLayout, TextView textView2) {
        super(defaultIndex, view, bindingComponent);
        this.contactSupport = materialButton;
        this.descriptionTextView = textView;
        this.next = materialButton2;
        this.onboardingCompleteRoot = constraintLayout;
        this.onboardingError = textView2;
    }

    public static final int defaultIndex = 0;

  /**
   * Returns whatever DataBindingUtil.inflate produces for the layout, typed as this base class.
   */
  public static OnboardingBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_onboarding_complete, root, attachToRoot);
  }
}
