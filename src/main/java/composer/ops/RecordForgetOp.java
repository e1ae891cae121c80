/*
 * Single shared change operation. It reads object argument 0 as an f2_2 and adds that same value
 * to the remember manager's records list and to its forgotten set. The applier and slots are not
 * used.
 */
package composer.ops;

import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.m2_2;

public final class RecordForgetOp extends ChangeOp {
    public static final RecordForgetOp instance = new RecordForgetOp(0, 1, 1);

    @Override
    public final void apply(OpArguments iterator, androidx.compose.runtime.c_2 applier, m2_2 slots, events.ActivityWhatsNewBinding rememberManager, OpErrorContext errorContext) {
        f2_2 info = (f2_2) iterator.getObject(0);
        ((app.collect.ItemList) rememberManager.records).add(info);
        ((collection.HashedSet) rememberManager.forgotten).add(info);
    }

    public RecordForgetOp(int opCode, int arguments, int auxiliaryDataCount) {
        super(opCode, arguments, auxiliaryDataCount);
    }
}
