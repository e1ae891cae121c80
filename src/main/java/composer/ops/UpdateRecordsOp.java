/*
 * Records the remember manager's pending values for the scope key given as object argument 0. If
 * pendingValues is null, it returns without any change. Otherwise it wraps the values in a
 * ValueSet and maps the key to that set in valuesByScope. It then appends a new f2_2 holding the
 * same set to records.
 */
package composer.ops;

import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.m2_2;
import androidx.compose.runtime.u1_2;

import collection.CollectionConstants;
import collection.HashedMap;

import java.util.Set;

import tracking.ValueSet;

public final class UpdateRecordsOp extends ChangeOp {
    public static final UpdateRecordsOp instance = new UpdateRecordsOp(0, 1, 1);

    @Override
    public final void apply(OpArguments iterator, androidx.compose.runtime.c_2 applier, m2_2 slots, events.ActivityWhatsNewBinding rememberManager, OpErrorContext errorContext) {
        u1_2 key1 = (u1_2) iterator.getObject(0);
        Set changedPendingPostsForStart = (Set) rememberManager.pendingValues;
        if (changedPendingPostsForStart == null) {
            return;
        }
        ValueSet operation = new ValueSet(changedPendingPostsForStart);
        HashedMap v = (HashedMap) rememberManager.valuesByScope;
        // valuesByScope is created on first use and stored back on the manager, so later calls add
        // to the same map.
        if (v == null) {
            long[] defaultLongs = CollectionConstants.DEFAULT_LONGS;
            v = new HashedMap();
            rememberManager.valuesByScope = v;
        }
        v.put(key1, operation);
        ((app.collect.ItemList) rememberManager.records).add(new f2_2(operation, null));
    }

    public UpdateRecordsOp(int opCode, int arguments, int auxiliaryDataCount) {
        super(opCode, arguments, auxiliaryDataCount);
    }
}
