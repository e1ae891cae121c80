package extras;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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

    public static Serializable extra(Context context, String key, Bundle extras) {
        return getSerializable(context, key, extras);
    }

    /** 0 when the Bundle is null or holds no such key. */
    public static long getLong(Context context, String key, Bundle extras) {
        return extras == null ? 0L : extras.getLong(key);
    }

    public static long readLong(Context context, String key, Bundle extras) {
        return getLong(context, key, extras);
    }

    public static boolean readBoolean(Bundle extras, String key) {
        return getBoolean(extras, key);
    }

    /** Hides the soft keyboard shown for the window that holds view. */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
