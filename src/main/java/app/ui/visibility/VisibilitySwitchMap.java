/*
 * Filled once at class load. A local array sized to the enum's constants gets 1 for VIEW_APPEAR
 * and 2 for VIEW_DISAPPEAR, and any other slot stays 0.
 */
package app.ui.visibility;

// Maps ViewVisibility ordinals to switch case numbers.
public abstract class VisibilitySwitchMap {
    public static final int[] $SwitchMap$app$ui$visibility$ViewVisibility;

    static {
        int[] ordinals = new int[ViewVisibility.values().length];
        try {
            ordinals[ViewVisibility.VIEW_APPEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ViewVisibility.VIEW_DISAPPEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after both entries are written, so it is never seen
        // half-filled.
        $SwitchMap$app$ui$visibility$ViewVisibility = ordinals;
    }
}
