package extras;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

    /** The boolean extra key of the screen's extras (false when absent), in the screens' argument order. */
    public static boolean getBoolean(Context context, String key, Bundle extras) {
        return getBoolean(extras, key);
    }

    /** Puts the cursor in editText and opens the keyboard for it. */
    public static void focus(android.widget.EditText editText) {
        editText.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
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
    /** Shows view again (a tab's root when it comes into sight while its error is up). */
    public static void markVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Object get(Context context, String key, Bundle extras) {
        return extras == null ? null : extras.get(key);
    }

    public static Object getExtra(Context context, String key, Bundle extras) {
        return get(context, key, extras);
    }

    public static String getString(Context context, String key, Bundle extras) {
        return getStringExtra(context, key, extras);
    }

    public static String argAsString(Context context, String key, Bundle extras) {
        return getStringExtra(context, key, extras);
    }

    public static ArrayList<String> getStringList(Context context, String key, Bundle extras) {
        return extras == null ? null : extras.getStringArrayList(key);
    }

    public static long[] getLongArray(Context context, String key, Bundle extras) {
        return extras == null ? null : extras.getLongArray(key);
    }

    public static long[] getLongArrayExtra(Context context, String key, Bundle extras) {
        return getLongArray(context, key, extras);
    }

    public static long[] getArrayExtra(Context context, String key, Bundle extras) {
        return getLongArray(context, key, extras);
    }

    /**
     * The ids stored under key, whether they were put as a long array or as a list.
     */
    @SuppressWarnings("unchecked")
    public static List<Long> argAsLongList(Context context, String key, Bundle extras) {
        Object value = get(context, key, extras);
        if (value instanceof long[]) {
            long[] ids = (long[]) value;
            List<Long> list = new ArrayList<>(ids.length);
            for (long id : ids) {
                list.add(id);
            }
            return list;
        }
        return (List<Long>) value;
    }

    public static Object getValue(Context context, String key, Bundle extras) {
        return get(context, key, extras);
    }

    /** defaultValue when the Bundle is null or holds no such key. */
    public static boolean getBoolean(Context context, Bundle extras, String key, boolean defaultValue) {
        return extras == null ? defaultValue : extras.getBoolean(key, defaultValue);
    }

    /** defaultValue when the Bundle is null or holds no such key. */
    public static long getLong(Bundle extras, String key, long defaultValue) {
        return extras == null ? defaultValue : extras.getLong(key, defaultValue);
    }

    /** defaultValue when the Bundle is null or holds no such key. */
    public static String getString(String key, String defaultValue, Bundle extras) {
        return extras == null ? defaultValue : extras.getString(key, defaultValue);
    }

    /** Opens the error screen in place of an activity started without the extras it needs. */
    public static void redirectToErrorScreen(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(activity, uk.co.lanridor.screen.error.ErrorActivity.class));
        activity.finish();
    }

    /** defaultValue when the Bundle is null or holds no such key. */
    public static long getLongOrDefault(Bundle extras, String key, long defaultValue) {
        return extras == null ? defaultValue : extras.getLong(key, defaultValue);
    }

    /** A Boolean extra that may be absent: null then. */
    public static Boolean getFlag(Bundle extras, String key) {
        Object value = extras == null ? null : extras.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /** The extra under key; null when the Bundle is null or holds no such key. */
    public static Object requireExtra(Context context, String key, Bundle extras) {
        return extras == null ? null : extras.get(key);
    }

    public static boolean getBooleanOrDefault(Context context, Bundle extras, String key, boolean defaultValue) {
        return extras == null ? defaultValue : extras.getBoolean(key, defaultValue);
    }

    public static String requireString(Context context, String key, Bundle extras) {
        return getStringExtra(context, key, extras);
    }

    public static String readString(Context context, String key, Bundle extras) {
        return getStringExtra(context, key, extras);
    }

    /** defaultValue when the Bundle is null or holds no such key. */
    public static long getLongExtra(Bundle extras, String key, long defaultValue) {
        return extras == null ? defaultValue : extras.getLong(key, defaultValue);
    }
}
