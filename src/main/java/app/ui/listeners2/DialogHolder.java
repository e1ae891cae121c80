package app.ui.listeners2;

import app.factory.Factory;

/**
 * Holds the Factory it is given. The reference never changes afterwards.
 */
public final class DialogHolder {
    public final Factory state;

    public DialogHolder(Factory state) {
        this.state = state;
    }
}
