package helpers;

import android.content.Context;
import android.content.Intent;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import uk.co.lanridor.R;

/**
 * What the directory screens reach without injection: Koin's definitions and the invite action.
 */
public final class ComponentRegistry {
    private ComponentRegistry() {
    }

    /** The Koin definition of clazz (mask 6: the defaults form, no parameters). */
    public static <T> T get(Class<T> clazz, Qualifier qualifier, int mask) {
        return KoinJavaComponent.get(clazz, qualifier);
    }

    /** Lets the user invite a colleague to the app: the system share sheet with the invite text. */
    public static void showInvite(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_colleague_subject));
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_colleague_text));
        Intent chooser = Intent.createChooser(send, context.getString(R.string.invite_colleague_chooser_title));
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
