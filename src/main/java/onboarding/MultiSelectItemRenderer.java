/*
 * Renders one row of a lazy list of MultiSelectModel entries. invoke receives an item scope, an
 * index, a composer and changed flags, and first folds in dirty bits for the scope and the index.
 * It then renders ComponentHolder.multiSelectItem for the model at that index with the stored
 * select and close callbacks.
 */
package onboarding;

import java.util.List;

import androidx.compose.runtime.t_2;
import common.ComponentHolder;
import uk.co.lanridor.data.model.ui.MultiSelectModel;

public final class MultiSelectItemRenderer implements or.p_2 {
    /**
     * Holds a List of MultiSelectModel that is indexed by the row position.
     */
    public final Object $selectedOptions;
    public final or.k $onSelect;
    public final or.k $onClose;

    public MultiSelectItemRenderer(List list, or.k function1, or.k function12) {
        this.$selectedOptions = list;
        this.$onSelect = function1;
        this.$onClose = function12;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        v1.c_2 itemScope = (v1.c_2) obj;
        int index = ((Number) obj2).intValue();
        t_2 composer = (t_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When bits 0x6 of changed are clear, the scope's bits are taken from composer.f: 4 if it
        // returns true, 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index is handled the same way in bits 0x30, giving 32 or 16 from composer.d.
        if ((changed & 0x30) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // Example: a dirty value of 0x92 makes the second argument false, while any other pattern
        // in the bits 0x93 makes it true.
        if (composer.N(dirty & 1, (dirty & 0x93) != 0x92)) {
            // The index must lie inside the list, since List.get throws for any position outside
            // it.
            MultiSelectModel model = (MultiSelectModel) ((List) this.$selectedOptions).get(index);
            // The row call sits between composer.V with a fixed key and composer.p(false).
            composer.V(286929225);
            or.k onClose = this.$onClose;
            ComponentHolder.multiSelectItem(model, this.$onSelect, null, onClose, composer, 0);
            composer.p(false);
        }
        else {
            composer.Q();
        }
        return ar.p_2.a;
    }
}
