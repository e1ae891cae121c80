/*
 * Compose lambda with two kinds, both bound to the same AffiliationFragment. Kind 0 calls
 * ImageFileHelper.wrapContent and passes it a new kind-1 instance wrapped by j2.h_2.d under a
 * fixed key. Kind 1 reads the view model's affiliationCount through kd.a_2.J, maps the set to a
 * SelectionState and renders CursorUtil.affiliationList with a callback kept by the composer. Both
 * kinds call composer.Q instead when composer.N returns false.
 */
package onboarding;

import java.util.Set;

import androidx.compose.runtime.t_2;
import helpers.ImageFileHelper;
import mapping.SelectionMapper;
import selection.SelectionState;
import uk.co.lanridor.screen.onboarding.AffiliationFragment;
import util.CursorUtil;

public final class AffiliationContent implements or.n_2 {
    public final AffiliationFragment $tmp0;
    public final int $kind;

    public AffiliationContent(AffiliationFragment affiliationFragment, int kind) {
        this.$kind = kind;
        this.$tmp0 = affiliationFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$kind;
        t_2 composer = (t_2) composerArg;
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                // Bit 0 of the changed value goes in as the first argument, and whether its low
                // two bits differ from 2 goes in as the second.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageFileHelper.wrapContent(false, j2.h_2.d(-1330952265, new AffiliationContent(this.$tmp0, 1), composer), composer, 48);
                } else {
                    composer.Q();
                }
                return ar.p_2.a;
            default:
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    AffiliationFragment affiliationFragment = this.$tmp0;
                    Set set = (Set) kd.a_2.J(affiliationFragment.getViewModel().affiliationCount, composer).getValue();
                    // A null set gives a null SelectionState, which is passed on as is.
                    SelectionState selectionState = set != null ? SelectionMapper.fromItems((Iterable) set) : null;
                    boolean h = composer.h(affiliationFragment);
                    Object objF = composer.K();
                    // A new AffiliationFragmentLambda of kind 2 is built only when composer.h
                    // reports a change for the fragment or composer.K returns the m_2.a marker. It
                    // is then given to composer.f0, and in every other case the instance from K is
                    // reused.
                    if (h || objF == androidx.compose.runtime.m_2.a) {
                        objF = new AffiliationFragmentLambda(affiliationFragment, 2);
                        composer.f0(objF);
                    }
                    CursorUtil.affiliationList(0, composer, selectionState, null, (or.k) objF);
                } else {
                    composer.Q();
                }
                return ar.p_2.a;
        }
    }
}
