/*
 * Single shared change operation. It reads integer arguments 0, 1 and 2 and passes them, in that
 * order, to the applier's f method. It does not touch the slots or the remember manager.
 */
package composer.ops;

import androidx.compose.runtime.m2_2;

public final class ComposerCallOp extends ChangeOp {
    public static final ComposerCallOp instance = new ComposerCallOp(3, 0, 2);

    @Override
    public final void apply(OpArguments iterator, androidx.compose.runtime.c_2 applier, m2_2 slots, events.ActivityWhatsNewBinding rememberManager, OpErrorContext errorContext) {
        applier.f(iterator.getInt(0), iterator.getInt(1), iterator.getInt(2));
    }

    public ComposerCallOp(int opCode, int arguments, int auxiliaryDataCount) {
        super(opCode, arguments, auxiliaryDataCount);
    }
}
