package composer.ops;

import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.m2_2;

import arrays.ArrayUtils;

import java.util.ArrayList;

public final class MoveGroupsOp extends ChangeOp {
    public static final MoveGroupsOp instance = new MoveGroupsOp(1, 0, 2);

    @Override
    public final void apply(OpArguments iterator, androidx.compose.runtime.c_2 applier, m2_2 slots, events.ActivityWhatsNewBinding rememberManager, OpErrorContext errorContext) {
        int groupsToMove = iterator.getInt(0);
        // Errors are raised through u_2.c when n is nonzero or the count is negative; a count of 0
        // returns with no change.
        if (slots.n != 0) {
            androidx.compose.runtime.u_2.c("Cannot move a group while inserting");
        }
        if (groupsToMove < 0) {
            androidx.compose.runtime.u_2.c("Parameter offset is out of bounds");
        }
        if (groupsToMove == 0) {
            return;
        }
        int anchorIndex = slots.t;
        int groupsStart = slots.v;
        int groupsEnd = slots.u;
        int groupLocation = anchorIndex;
        // Step forward over the requested number of sibling groups
        for (int remaining = groupsToMove; remaining > 0; remaining--) {
            groupLocation += slots.b[(slots.r(groupLocation) * 5) + 3];
            if (groupLocation > groupsEnd) {
                androidx.compose.runtime.u_2.c("Parameter offset is out of bounds");
            }
        }
        int groupBeingMovedCount = slots.b[(slots.r(groupLocation) * 5) + 3];
        int groupBeingMovedSlotIndex = slots.g(slots.b, slots.r(slots.t));
        int groupBeingMovedDataIndex = slots.g(slots.b, slots.r(groupLocation));
        int[] groupInfo = slots.b;
        int currentLocation = groupLocation + groupBeingMovedCount;
        int groupBeingMovedDataEnd = slots.g(groupInfo, slots.r(currentLocation));
        int groupBeingMovedSlotsEnd = groupBeingMovedDataEnd - groupBeingMovedDataIndex;
        // w and v are called with the slot count and group count before anything is copied. After
        // that, the records are read starting at currentLocation.
        slots.w(groupBeingMovedSlotsEnd, Math.max(slots.t - 1, 0));
        slots.v(groupBeingMovedCount);
        int[] slotsSourceArr = slots.b;
        int startIndex = slots.r(currentLocation) * 5;
        // Copies groupBeingMovedCount five-int records from currentLocation's address to
        // anchorIndex's address, within the same array.
        ArrayUtils.copyWithin(slots.r(anchorIndex) * 5, startIndex, (groupBeingMovedCount * 5) + startIndex, slotsSourceArr, slotsSourceArr);
        // Slot objects are copied only when the moved group owns at least one.
        if (groupBeingMovedSlotsEnd > 0) {
            Object[] SlotsSource = slots.c;
            int sourceStart = slots.h(groupBeingMovedDataIndex + groupBeingMovedSlotsEnd);
            System.arraycopy(SlotsSource, sourceStart, SlotsSource, groupBeingMovedSlotIndex, slots.h(groupBeingMovedDataEnd + groupBeingMovedSlotsEnd) - sourceStart);
        }
        int dataIndexAfterMoveIndex = groupBeingMovedDataIndex + groupBeingMovedSlotsEnd;
        int dataIndexDelta = dataIndexAfterMoveIndex - groupBeingMovedSlotIndex;
        int dataGapStart = slots.k;
        int dataGapLength = slots.l;
        int capacity = slots.c.length;
        int dataGapOwner = slots.m;
        int movedGroupsEnd = anchorIndex + groupBeingMovedCount;
        // Each moved record's field 4 gets its data index minus dataIndexDelta, passed through i
        // twice. The gap start counts as 0 for records past the gap owner.
        for (int group = anchorIndex; group < movedGroupsEnd; group++) {
            int address = slots.r(group);
            slotsSourceArr[address * 5 + 4] = m2_2.i(m2_2.i(slots.g(slotsSourceArr, address) - dataIndexDelta, dataGapOwner < address ? 0 : dataGapStart, dataGapLength, capacity), slots.k, slots.l, slots.c.length);
        }
        int sourceEnd = currentLocation + groupBeingMovedCount;
        int anchorsEndRaw = slots.p();
        int anchorIndexRaw = l2_2.b(slots.d, currentLocation, anchorsEndRaw);
        ArrayList movedAnchors = new ArrayList();
        // Takes anchors in order from the search result while they lie in currentLocation up to
        // sourceEnd, removing each one. It stops at the first anchor outside that range. A
        // negative search result moves none.
        if (anchorIndexRaw >= 0) {
            while (anchorIndexRaw < slots.d.size()) {
                androidx.compose.runtime.a_2 anchor = (androidx.compose.runtime.a_2) slots.d.get(anchorIndexRaw);
                int anchorLocation = slots.c(anchor);
                if (anchorLocation < currentLocation || anchorLocation >= sourceEnd) {
                    break;
                }
                movedAnchors.add(anchor);
                slots.d.remove(anchorIndexRaw);
            }
        }
        // Anchors shift by the same distance as the records; with t = 10 and currentLocation = 19,
        // an anchor at 20 moves to 11.
        int offset = anchorIndex - currentLocation;
        int size = movedAnchors.size();
        for (int index = 0; index < size; index++) {
            androidx.compose.runtime.a_2 anchor = (androidx.compose.runtime.a_2) movedAnchors.get(index);
            int newLocation = slots.c(anchor) + offset;
            // A location at or past slots.g is stored as a negative distance from anchorsEndRaw;
            // with an end of 50 and a location of 45, it is stored as -5.
            if (newLocation >= slots.g) {
                anchor.a = -(anchorsEndRaw - newLocation);
            } else {
                anchor.a = newLocation;
            }
            int insertIndex = l2_2.b(slots.d, newLocation, anchorsEndRaw);
            slots.d.add(insertIndex, anchor);
        }
        // H must report that no anchors were removed; otherwise an error is raised.
        boolean anchorsRemoved = slots.H(currentLocation, groupBeingMovedCount);
        if (anchorsRemoved) {
            androidx.compose.runtime.u_2.c("Unexpectedly removed anchors");
        }
        slots.m(groupsStart, slots.u, anchorIndex);
        if (groupBeingMovedSlotsEnd > 0) {
            slots.I(dataIndexAfterMoveIndex, groupBeingMovedSlotsEnd, currentLocation - 1);
        }
    }

    public MoveGroupsOp(int opCode, int arguments, int auxiliaryDataCount) {
        super(opCode, arguments, auxiliaryDataCount);
    }
}
