/*
 * Holds a fixed boolean and exposes it as a read-only Compose State, boxed on each read.
 */
package app.compose.text;

import androidx.compose.runtime.State;

public final class BooleanState implements State {
    public final boolean enabled;

    public BooleanState(boolean z) {
        this.enabled = z;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(this.enabled);
    }
}
