package diffutil;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Renamed name of androidx.recyclerview's DiffUtil.calculateDiff (with move detection).
 */
public final class DiffCalculator {

    private DiffCalculator() {
    }

    public static DiffUtil.DiffResult calculateDiff(DiffUtil.Callback callback) {
        return DiffUtil.calculateDiff(callback);
    }
}
