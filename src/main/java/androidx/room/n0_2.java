package androidx.room;

/**
 * Holds the preferences repository component, set at start-up (the app's own holder under this
 * name), and under the same name Compose's stringResource in its compiled form.
 */
public class n0_2 {
    public static Object b;

    /** stringResource: the string of a resource, inside a composable. */
    public static String H(int id, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, 0);
    }
}
