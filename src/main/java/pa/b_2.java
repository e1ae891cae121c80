/*
 * Static pass-throughs to ButterKnife's Utils; each method returns the library call's result
 * unchanged, with who handed on as the description argument.
 */
package pa;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Renamed name of ButterKnife's Utils: a castView, b findRequiredView, c findRequiredViewAsType.
 */
public final class b_2 {

    /**
     * Private and empty, so no instance can be made from outside the class.
     */
    private b_2() {
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
