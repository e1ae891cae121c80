/*
 * A callback that records its outcome in a MultiTaskHandler. handleA stores the shared false
 * state, while handleB also sets the given MutableState to true and stores a new true state.
 */
package app.compose.text;

import androidx.compose.runtime.MutableState;

import app.chat.MultiTaskHandler;

import fingerprint.Callback;

public final class ToggleStateHandler extends Callback {
    public final MutableState state;
    public final MultiTaskHandler handler;

    public ToggleStateHandler(MutableState mutableState, MultiTaskHandler handler) {
        this.state = mutableState;
        this.handler = handler;
    }

    @Override
    public final void handleA() {
        // Only handler.value changes here; the MutableState keeps whatever value it had.
        this.handler.value = TextRenderHelper.falseState;
    }

    @Override
    public final void handleB() {
        this.state.setValue(Boolean.TRUE);
        this.handler.value = new BooleanState(true);
    }
}
