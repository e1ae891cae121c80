package i30;

/**
 * Renamed name of the data binding runtime's ViewDataBinding.IncludedLayouts: for each bound view
 * index that includes layouts, the included layouts' names, their binding indexes and layout ids
 * (Q sets one entry).
 */
public final class b_2 {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public b_2(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
    }

    /** setIncludes: the layouts included under the view at index. */
    public void Q(int index, int[] includeIndexes, int[] includeLayoutIds, String[] includeLayouts) {
        layouts[index] = includeLayouts;
        indexes[index] = includeIndexes;
        layoutIds[index] = includeLayoutIds;
    }
}
