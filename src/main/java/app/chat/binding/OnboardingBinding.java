/*
 * Concrete binding for the onboarding-complete layout with no bound variables, so binding is only
 * flag bookkeeping. invalidateAll sets dirtyFlags to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports whether that reset is still due. The views are
 * stored by OnboardingBindingBase.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import databinding.BindingComponent;

import uk.co.lanridor.R;

public final class OnboardingBinding extends OnboardingBindingBase {
    public long dirtyFlags;
    /**
     * Six layout ids mapped to indexes 1 to 6, filled once in the static initializer.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.appCompatImageView, 1);
        viewIndexes.put(R.id.title, 2);
        viewIndexes.put(R.id.description_text_view, 3);
        viewIndexes.put(R.id.next, 4);
        viewIndexes.put(R.id.onboarding_error, 5);
        viewIndexes.put(R.id.contact_support, 6);
    }

    /**
     * The arguments go straight to the base in the same order: contact-support button, description
     * text, next button, root layout, error text.
     */
    public OnboardingBinding(BindingComponent bindingComponent, View view,MaterialButton materialButton,TextView textView,MaterialButton materialButton2,ConstraintLayout constraintLayout,TextView textView2) {
        super(bindingComponent, view, materialButton, textView, materialButton2, constraintLayout, textView2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onVariableSet(Object object) {
        return true;
    }
}
