/*
 * Static pass-throughs to ButterKnife's internal helpers, letting generated bindings fetch a
 * required view by id and cast a view to its field's type.
 */
package bind;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view lookup helpers, handed on to butterknife.internal.Utils.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static View requireView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
