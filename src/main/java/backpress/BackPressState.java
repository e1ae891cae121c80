package backpress;

/** When back was last pressed on the home screen, in milliseconds; home resets it on each handled press. */
public final class BackPressState {

    public static long lastBackPressTime;

    private BackPressState() {
    }
}
