/*
 * Wraps a binding and an integer selector so that one Factory call runs one of the binding's two
 * actions and returns the Done marker.
 */
package app.dispatch3;

import functions.Factory;
import unit.Done;

public final class ActionInvoker implements Factory {
    public final int kind;
    public final ProgressImageBinding target;

    public ActionInvoker(ProgressImageBinding target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // functions.Factory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.target.runPrimary();
                return Done.VALUE;
            case 1:
                this.target.runSecondary();
                return Done.VALUE;
            // Any kind other than 0 or 1 falls back to the primary action.
            default:
                this.target.runPrimary();
                return Done.VALUE;
        }
    }
}
