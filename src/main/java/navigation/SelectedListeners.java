package navigation;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.reflect.Field;

/**
 * The item-selected listener a navigation bar holds (set by setOnItemSelectedListener; Material
 * keeps it in a private field and offers no getter), for a menu callback that hands the selection on.
 */
public final class SelectedListeners {
    private SelectedListeners() {
    }

    public static NavigationBarView.OnItemSelectedListener of(NavigationBarView view) {
        try {
            Field field = NavigationBarView.class.getDeclaredField("selectedListener");
            field.setAccessible(true);
            return (NavigationBarView.OnItemSelectedListener) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
