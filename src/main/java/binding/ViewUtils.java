package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view lookup helpers, handed on to butterknife.internal.Utils.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /** The view with id, or null when the layout has none (who names the binding's field). */
    public static View findOptionalView(View source, int id, String who) {
        return source.findViewById(id);
    }
}
