package uf;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

/**
 * Renamed names of the data binding adapters and the navigation library that the bindings and
 * screens call: S TextViewBindingAdapter.setText, p NavHostFragment.findNavController (its back
 * stack as b).
 */
public final class b_2 {

    private b_2() {
    }

    /** TextViewBindingAdapter.setText: sets the text only when it changed. */
    public static void S(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** The fragment's NavController. */
    public static Navigation p(Fragment fragment) {
        return new Navigation(NavHostFragment.findNavController(fragment));
    }

    /** A NavController; b is its back stack. */
    public static final class Navigation {
        public final NavController controller;
        public final BackStack b;

        Navigation(NavController controller) {
            this.controller = controller;
            this.b = new BackStack(controller);
        }
    }

    /**
     * The NavController's back stack: f the entries as they are now, f() the top one, k pops up to
     * a destination, b reports whether one is still shown.
     */
    public static final class BackStack {
        private final NavController controller;
        public final List<NavBackStackEntry> f;

        BackStack(NavController controller) {
            this.controller = controller;
            this.f = controller.getCurrentBackStack().getValue();
        }

        /** The entry on top of the back stack, or null when it is empty. */
        public NavBackStackEntry f() {
            return controller.getCurrentBackStackEntry();
        }

        /** popBackStack(destinationId, inclusive, saveState): whether anything was popped. */
        public boolean k(int destinationId, boolean inclusive, boolean saveState) {
            return controller.popBackStack(destinationId, inclusive, saveState);
        }

        /** After a pop: whether a destination is still shown (popBackStack has told the listeners). */
        public boolean b() {
            return controller.getCurrentDestination() != null;
        }
    }
}
