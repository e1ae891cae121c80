package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

public abstract class OnboardingBindingBase extends ViewDataBinding {
    public final TextView descriptionTextView;
    public final MaterialButton nextButton;
    public final MaterialButton onboardingError;
    public final ConstraintLayout onboardingLayout;
    public final TextView title;

    /**
     * materialButton is nextButton and materialButton2 is onboardingError. textView is the
     * description and textView2 is the title. Same-typed pairs swap without a compile error.
     */
    public OnboardingBindingBase(BindingComponent bindingComponent, View view, MaterialButton materialButton, TextView textView, MaterialButton materialButton2, ConstraintLayout constraintLayout, TextView textView2) {
        super(defaultIndex, view, bindingComponent);
        this.nextButton = materialButton;
        this.descriptionTextView = textView;
        this.onboardingError = materialButton2;
        this.onboardingLayout = constraintLayout;
        this.title = textView2;
    }

    public static final int defaultIndex = 0;
}
