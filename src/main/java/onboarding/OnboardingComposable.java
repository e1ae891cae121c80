/*
 * Compose lambda with two kinds, both bound to an OnboardingActivity. Kind 1 is the wrapper: it
 * calls ImageFileHelper.wrapContent with a kind-0 instance wrapped by j2.h_2.d under a fixed key.
 * Kind 0 renders AppUtils.specialitySelector for the activity's view model, and its dismiss
 * callback is an OnboardingSupplier of kind 1 that the composer keeps between calls. Both kinds
 * call composer.Q instead when composer.N returns false.
 */
package onboarding;

import androidx.compose.runtime.t_2;
import components.AppUtils;
import helpers.ImageFileHelper;
import uk.co.lanridor.screen.onboarding.OnboardingActivity;

public final class OnboardingComposable implements or.n_2 {
    public final int $kind;
    public final OnboardingActivity this$0;

    public OnboardingComposable(OnboardingActivity onboardingActivity, int i3) {
        this.$kind = i3;
        this.this$0 = onboardingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        kotlin.Unit unit = ar.p_2.a;
        OnboardingActivity onboardingActivity = this.this$0;
        t_2 composer = (t_2) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0: {
                int stable = OnboardingActivity.$stable;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    OnboardingViewModel viewModel = onboardingActivity.getViewModel();
                    boolean h = composer.h(onboardingActivity);
                    Object objF = composer.K();
                    // The supplier is rebuilt only when composer.h reports a change for the
                    // activity or composer.K returns the m_2.a marker, and is then stored with
                    // composer.f0.
                    if (h || objF == androidx.compose.runtime.m_2.a) {
                        // Kind 1 of OnboardingSupplier closes the selector and then posts a
                        // delayed action, so dismissing does both.
                        objF = new OnboardingSupplier(onboardingActivity, 1);
                        composer.f0(objF);
                    }
                    AppUtils.specialitySelector(viewModel, null, (or.a_2) objF, composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                int stable = OnboardingActivity.$stable;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // 48 is passed to wrapContent as its changed flags.
                    ImageFileHelper.wrapContent(false, j2.h_2.d(798197684, new OnboardingComposable(onboardingActivity, 0), composer), composer, 48);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}
