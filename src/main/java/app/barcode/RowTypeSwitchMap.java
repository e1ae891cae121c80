/*
 * Maps each RowType ordinal to case number 1, 2 or 3 in declaration order, for switching on the
 * number instead of the constant.
 */
package app.barcode;

public abstract class RowTypeSwitchMap {
    public static final int[] rowTypeSwitch = new int[RowType.values().length];

    static {
        // Assignments are guarded one by one, so one failing with NoSuchFieldError leaves only
        // that entry at 0.
        try {
            rowTypeSwitch[RowType.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {}
        try {
            rowTypeSwitch[RowType.TASK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {}
        try {
            rowTypeSwitch[RowType.SUBTITLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {}
    }
}
