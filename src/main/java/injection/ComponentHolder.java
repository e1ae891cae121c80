package injection;

/**
 * Holds the application's AppComponent once start-up has built it.
 */
public final class ComponentHolder {
    public static final ComponentHolder instance = new ComponentHolder();

    public Object component;
}
