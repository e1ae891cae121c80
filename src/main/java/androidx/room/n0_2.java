package androidx.room;

/**
 * Holds the preferences repository component, set at start-up (the app's own holder under this
 * name), and under the same name Compose's stringResource in its compiled form.
 */
public class n0_2 {
    public static Object b;

    /** The SDK's dependency component, set by MimClient (data). */
    public static zaldemex.injection.SdkComponent a_3;

    /** Room.databaseBuilder under this name (data), returning the builder holder f0_2. */
    public static <T extends RoomDatabase> f0_2 j(android.content.Context context, Class<T> klass, String name) {
        return new f0_2(Room.databaseBuilder(context, klass, name));
    }

    /** stringResource: the string of a resource, inside a composable. */
    public static String H(int id, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** The team of an API answer as its domain model (the pagers mapping of a team). */
    public static app.model2.TeamDM I(com.ixtalia.api.common.model.TeamAM team) {
        return uk.co.lanridor.data.pagers.remote.PagersMappersKt.toDM(team);
    }
}
