/*
 * Compose lambda that forwards its stored view model, modifier and dismiss callback to
 * AppUtils.specialitySelector. Both kind branches make the same call, so the kind does not change
 * what is rendered.
 */
package onboarding;

import androidx.compose.runtime.t_2;
import components.AppUtils;
import o2.p_2;

public final class ContentComposable implements or.n_2 {
    /**
     * i10 becomes the kind, and the view model, modifier and callback are kept for invoke.
     */
    public ContentComposable(OnboardingViewModel onboardingViewModel, p_2 p_2Var, kotlin.jvm.functions.Function0 function0, int i3, int i10) {
        this.kind = i10;
        this.state = onboardingViewModel;
        this.modifier = p_2Var;
        this.onDismiss = function0;
    }

    public final OnboardingViewModel state;
    public final p_2 modifier;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int kind;

    @Override
    public final Object invoke(Object composer, Object anInt) {
        switch (this.kind) {
            case 0: {
                // The changed flags come from b_2.t(1), and the second invoke argument is not
                // read.
                int changed = androidx.compose.runtime.b_2.t(1);
                // A composer that is not already a t_2 is cast to Composer and wrapped in a new
                // t_2.
                AppUtils.specialitySelector(this.state, this.modifier, this.onDismiss, composer instanceof t_2 ? (t_2) composer : new t_2((androidx.compose.runtime.Composer) composer), changed);
                break;
            }
            default: {
                int changed2 = androidx.compose.runtime.b_2.t(1);
                AppUtils.specialitySelector(this.state, this.modifier, this.onDismiss, composer instanceof t_2 ? (t_2) composer : new t_2((androidx.compose.runtime.Composer) composer), changed2);
                break;
            }
        }
        return ar.p_2.a;
    }
}
