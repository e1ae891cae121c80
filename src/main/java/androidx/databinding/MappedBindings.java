package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The generated binder mapper's access to ViewDataBinding's protected steps (it sits in the
 * library's package for that): mapBindings finds the tagged views of a layout, contain makes an
 * included layout's binding run its updates through the binding that includes it.
 */
public final class MappedBindings {

    private MappedBindings() {
    }

    /** ViewDataBinding.mapBindings with no binding component. */
    public static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        if (includes instanceof i30.b_2) {
            // The renamed holder of the generated bindings: its entries go to the library's own table.
            i30.b_2 table = (i30.b_2) includes;
            ViewDataBinding.IncludedLayouts included = new ViewDataBinding.IncludedLayouts(table.layouts.length);
            for (int i = 0; i < table.layouts.length; i++) {
                if (table.layouts[i] != null) {
                    included.setIncludes(i, table.layouts[i], table.indexes[i], table.layoutIds[i]);
                }
            }
            includes = included;
        }
        return ViewDataBinding.mapBindings(null, root, numBindings, (ViewDataBinding.IncludedLayouts) includes, viewsWithIds);
    }

    /** Sets the included binding's containing binding (ViewDataBinding.setContainedBinding). */
    public static void contain(ViewDataBinding included, Object containing) {
        if (containing instanceof ViewDataBinding) {
            ((ViewDataBinding) containing).setContainedBinding(included);
        }
    }
}
