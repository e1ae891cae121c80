/*
 * Single shared change operation that takes no arguments. It calls n on the slots at their current
 * index t, passing a new b_2 built from 3 and the remember manager. It then calls G.
 */
package composer.ops;

import androidx.compose.runtime.m2_2;

public final class EndGroupOp extends ChangeOp {
    public static final EndGroupOp instance = new EndGroupOp(0, 0, 3);

    @Override
    public final void apply(OpArguments iterator, androidx.compose.runtime.c_2 applier, m2_2 slots, events.ActivityWhatsNewBinding rememberManager, OpErrorContext errorContext) {
        int currentRecomposeIndex = slots.t;
        slots.n(currentRecomposeIndex, new androidx.compose.foundation.layout.b_2(3, rememberManager));
        slots.G();
    }

    public EndGroupOp(int opCode, int arguments, int auxiliaryDataCount) {
        super(opCode, arguments, auxiliaryDataCount);
    }
}
