/*
 * Builds a table once, at class load, that maps BarStyle ordinals to 1, 2 and 3 for LIGHT, DARK
 * and BRAND, with 0 in any other slot.
 */
package uk.co.lanridor.screen.chat.common.fragment.view;

public abstract class MessageStatusBarStyleMap {
    // Maps each MessageVerticalStatusBarView.ColorStyle ordinal to its switch case index.
    public static final int[] STYLE_SWITCH_MAP;

    static {
        int[] map = new int[MessageVerticalStatusBarView.BarStyle.values().length];
        // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing class
        // loading.
        try {
            map[MessageVerticalStatusBarView.BarStyle.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageVerticalStatusBarView.BarStyle.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageVerticalStatusBarView.BarStyle.BRAND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        STYLE_SWITCH_MAP = map;
    }
}
