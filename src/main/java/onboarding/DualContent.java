/*
 * Compose lambda whose constructor decides which renderer invoke calls. The first constructor sets
 * kind 0, and invoke passes an ItemSource and SelectionOptions to n0_2.a. The second sets kind 1,
 * and invoke passes a SelectionState and two callbacks to DatabaseHelper.render. content and
 * callback are typed Object so one pair of fields can hold either kind's arguments, and invoke
 * casts them back according to kind.
 */
package onboarding;

import androidx.compose.runtime.t_2;
import androidx.room.n0_2;
import items.ItemSource;
import o2.p_2;
import selection.SelectionOptions;
import selection.SelectionState;
import app.tasks2.DatabaseHelper;

public final class DualContent implements or.n_2 {
    public DualContent(ItemSource itemSource, SelectionOptions selectionOptions, p_2 p_2Var, boolean z2, or.k function1, int i3, int i10) {
        this.kind = 0;
        this.content = itemSource;
        this.callback = selectionOptions;
        this.modifier = p_2Var;
        this.enabled = z2;
        this.onAction = function1;
        this.changed = i3;
        this.changedMask = i10;
    }

    /**
     * Holds the ItemSource for kind 0 and the SelectionState for kind 1.
     */
    public final Object content;
    /**
     * Holds the SelectionOptions for kind 0 and the second or.k callback for kind 1.
     */
    public final Object callback;
    public final or.k onAction;
    public final p_2 modifier;
    public final boolean enabled;
    public final int changed;
    public final int changedMask;
    public final int kind;

    public DualContent(SelectionState selectionState, or.k function1, p_2 p_2Var, boolean z2, or.k function12, int i3, int i10) {
        this.kind = 1;
        this.content = selectionState;
        // For kind 1 the second constructor argument goes to onAction and the fifth goes to
        // callback, and render receives them in those same positions.
        this.onAction = function1;
        this.modifier = p_2Var;
        this.enabled = z2;
        this.callback = function12;
        this.changed = i3;
        this.changedMask = i10;
    }

    @Override
    public final Object invoke(Object composer, Object anInt) {
        switch (this.kind) {
            case 0: {
                // The stored changed value is ORed with 1 before b_2.t, and changedMask is passed
                // through unchanged.
                int changed = androidx.compose.runtime.b_2.t(this.changed | 1);
                n0_2.a((ItemSource) this.content, (SelectionOptions) this.callback,
                        this.modifier, this.enabled, this.onAction,
                        (t_2) composer, changed, this.changedMask);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.b_2.t(this.changed | 1);
                DatabaseHelper.render((SelectionState) this.content,
                        this.onAction, this.modifier, this.enabled,
                        (or.k) this.callback,
                        (t_2) composer, changed, this.changedMask);
                break;
            }
        }
        return ar.p_2.a;
    }
}
