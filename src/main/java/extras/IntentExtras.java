package extras;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads activity extras from a possibly null Bundle.
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static Serializable getSerializable(Context context, String key, Bundle extras) {
        return extras == null ? null : extras.getSerializable(key);
    }

    public static Serializable getSerializableExtra(Context context, String key, Bundle extras) {
        return getSerializable(context, key, extras);
    }

    public static String getStringExtra(Context context, String key, Bundle extras) {
        return extras == null ? null : extras.getString(key);
    }

    public static boolean getBoolean(Bundle extras, String key) {
        return extras != null && extras.getBoolean(key);
    }

    public static boolean getBooleanExtra(Bundle extras, String key) {
        return getBoolean(extras, key);
    }
}
