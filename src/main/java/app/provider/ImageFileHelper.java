package app.provider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;

import kotlin.jvm.functions.Function2;

/** The chats tab's Compose content holder: DisplayContent shows the content in the app's theme. */
public final class ImageFileHelper {
    private ImageFileHelper() {
    }

    /** The content (a composable lambda) inside AppTheme, light or dark. */
    @SuppressWarnings("unchecked")
    public static void DisplayContent(boolean darkTheme, Object content, t_2 composer, int changed) {
        AppThemeKt.AppTheme(darkTheme, (Function2<Composer, Integer, Object>) content, composer.getComposer(), changed);
    }
}
