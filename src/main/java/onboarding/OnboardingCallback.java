/*
 * One-argument callback for OnboardingActivity that ignores its argument. Kind 0 calls
 * runDelayed(activity, false, true). Any other kind hides the progress indicator, starts
 * HomeBottomBarActivity with the activity's current intent extras and then finishes the activity.
 * Both paths return Unit.
 */
package onboarding;

import app.chat.ui.AppNavigation;
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity;
import uk.co.lanridor.screen.onboarding.OnboardingActivity;

public final class OnboardingCallback implements or.k {
    public final OnboardingActivity activity;
    public final int kind;

    public OnboardingCallback(OnboardingActivity onboardingActivity, int kind) {
        this.kind = kind;
        this.activity = onboardingActivity;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        kotlin.Unit unit = ar.p_2.a;
        OnboardingActivity onboardingActivity = this.activity;
        switch (kind) {
            case 0:
                OnboardingActivity.runDelayed(onboardingActivity, false, true);
                return unit;
            default: {
                int stable = OnboardingActivity.$stable;
                onboardingActivity.hideProgress();
                // The extras of the incoming intent are passed to the home screen's intent.
                AppNavigation.startActivity(onboardingActivity, HomeBottomBarActivity.createIntent(onboardingActivity, onboardingActivity.getIntent().getExtras()));
                // The activity is finished only after the home screen has been started.
                onboardingActivity.finish();
                return unit;
            }
        }
    }
}
