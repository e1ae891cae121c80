/*
 * Single shared change operation that passes integer arguments 0 and 1, in that order, to the
 * applier's g method.
 */
package composer.ops;

import androidx.compose.runtime.m2_2;

public final class SetNodeOp extends ChangeOp {
    public static final SetNodeOp instance = new SetNodeOp(2, 0, 2);

    @Override
    public final void apply(OpArguments iterator, androidx.compose.runtime.c_2 applier, m2_2 slots, events.ActivityWhatsNewBinding rememberManager, OpErrorContext errorContext) {
        applier.g(iterator.getInt(0), iterator.getInt(1));
    }

    public SetNodeOp(int opCode, int arguments, int auxiliaryDataCount) {
        super(opCode, arguments, auxiliaryDataCount);
    }
}
