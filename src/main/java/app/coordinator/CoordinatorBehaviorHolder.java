/*
 * Adds nothing to IntentExtras; its constructor passes the int straight up.
 */
package app.coordinator;

import extras.IntentExtras;

public final class CoordinatorBehaviorHolder extends IntentExtras {
    public CoordinatorBehaviorHolder(int i) {
        super(i);
    }
}
