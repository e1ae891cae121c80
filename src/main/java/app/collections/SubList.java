/*
 * A read-only view of a contiguous range of another ImmutableList. It is stored as the source, a
 * start offset and a length, and get(i) reads source.get(offset + i) after its own bounds check.
 */
package app.collections;

import java.util.List;
import java.util.RandomAccess;

import app.util2.AppUtils;
import app.util3.CommonUtils;

public final class SubList extends ImmutableList implements RandomAccess {
    public final ImmutableList source;
    public final int offset;
    public final int size;

    public SubList(ImmutableList immutableList, int fromIndex, int toIndex) {
        super(0);
        this.source = immutableList;
        this.offset = fromIndex;
        // The range is checked against the source's count before the size is stored.
        CommonUtils.checkFromToIndex(fromIndex, toIndex, immutableList.count());
        // For example, fromIndex 2 and toIndex 5 give a size of 3, covering source indices 2, 3
        // and 4.
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int count() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int listSize = this.size;
        // Checked against the view's own size, so an index still valid in the source but outside
        // this range throws.
        if (i < 0 || i >= listSize) {
            throw new IndexOutOfBoundsException(AppUtils.concatWithInts("index: ", i, listSize, ", size: "));
        }
        return this.source.get(this.offset + i);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        CommonUtils.checkFromToIndex(fromIndex, toIndex, this.size);
        ImmutableList immutableList = this.source;
        int start = this.offset;
        // Offsets are added onto the original source, so views never chain: subList(1, 3) of a
        // view at offset 2 is a SubList over source indices 3 to 5.
        return new SubList(immutableList, fromIndex + start, start + toIndex);
    }
}
