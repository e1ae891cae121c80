/*
 * No-argument callback for OnboardingActivity with five behaviours chosen by kind. Kind 0 passes a
 * one-element array holding isUpdateProfile to f0_2.H, and kind 2 passes the activity itself. Kind
 * 1 closes the selector and then posts a ViewActionRunnable with 100 ms delay, returning Unit.
 * Kind 3 reads the "extraUpdateProfile" boolean from the intent extras, and any other kind returns
 * CursorUtil.scopeOf for the activity.
 */
package onboarding;

import android.os.Handler;

import ui.actions.ViewActionRunnable;
import extras.IntentExtras;
import uk.co.lanridor.screen.onboarding.OnboardingActivity;
import util.CursorUtil;
import app.support2.f0_2;

public final class OnboardingSupplier implements or.a_2 {
    public final OnboardingActivity activity;
    public final int kind;

    public OnboardingSupplier(OnboardingActivity onboardingActivity, int kind) {
        this.kind = kind;
        this.activity = onboardingActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        OnboardingActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int stable = OnboardingActivity.$stable;
                return f0_2.H(new Object[]{((Boolean) activity.isUpdateProfile()).booleanValue()});
            }
            case 1: {
                int stable = OnboardingActivity.$stable;
                activity.closeSelector();
                // The no-argument Handler constructor uses the calling thread's Looper, so this
                // branch must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new ViewActionRunnable(1, activity), 100L);
                return ar.p_2.a;
            }
            case 2: {
                int stable = OnboardingActivity.$stable;
                return f0_2.H(activity);
            }
            case 3: {
                int stable = OnboardingActivity.$stable;
                // The same "extraUpdateProfile" key must be set by whoever builds the intent that
                // opens this activity.
                return IntentExtras.getBoolean(activity.getIntent().getExtras(), "extraUpdateProfile");
            }
            default: {
                int stable = OnboardingActivity.$stable;
                return CursorUtil.scopeOf(activity);
            }
        }
    }
}
