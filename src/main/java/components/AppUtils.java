package components;

import androidx.compose.runtime.t_2;

import app.provider.MemberListBinding;
import kotlin.jvm.functions.Function0;
import onboarding.OnboardingViewModel;

/** The onboarding's composables under the names its compiled bodies call (common.AppUtils holds them). */
public final class AppUtils {
    private AppUtils() {
    }

    /** The speciality selector; a null or plain modifier is the selector's default one. */
    public static void specialitySelector(OnboardingViewModel viewModel, o2.p_2 modifier, Function0 onDismiss, t_2 composer, int changed) {
        MemberListBinding listModifier = modifier instanceof MemberListBinding ? (MemberListBinding) modifier : MemberListBinding.Companion;
        common.AppUtils.UserSelectionMenu__specialitySelector(viewModel, listModifier, onDismiss, composer, changed);
    }
}
