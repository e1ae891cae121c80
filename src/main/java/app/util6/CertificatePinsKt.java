package app.util6;

import androidx.compose.runtime.t_2;
import androidx.compose.ui.Modifier;

import app.status.StatusType;

/** The chat list's status composable (CertificatePinsKt.kt) as compiled-form callers reach it, with t_2. */
public final class CertificatePinsKt {
    private CertificatePinsKt() {
    }

    /** animateSizeTransition(status, modifier); a null modifier takes the default one. */
    public static void animateSizeTransition(StatusType status, Modifier modifier, t_2 composer, int changed) {
        CertificatePinsKtKt.animateSizeTransition(status, modifier == null ? Modifier.Companion : modifier,
                composer.getComposer(), changed, modifier == null ? 2 : 0);
    }
}
