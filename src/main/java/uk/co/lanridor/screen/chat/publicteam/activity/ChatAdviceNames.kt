package uk.co.lanridor.screen.chat.publicteam.activity

import uk.co.lanridor.LanriDor
import uk.co.lanridor.screen.ixnevio.details.activity.chatIdentity
import uk.co.lanridor.screen.ixnevio.details.activity.userRepositoryProvider

// The application's components under the getter names the advice chat calls.

internal fun LanriDor.getMimRepositoryComponent() = mimRepositoryComponent

internal fun LanriDor.getSessionComponent() = sessionComponent

internal fun LanriDor.getRemoteConfigurationRepositoryComponent() = remoteConfigurationRepositoryComponent

/** A snackbar with the message on the view, as the advice chat's export errors show it. */
internal fun uk.co.lanridor.common.error.ErrorHelper.Companion.l(tag: String?, view: android.view.View, text: String) =
    showSnackbar(tag, view, text)

/** The export dialog's confirm button: runs the export (ExportConfirmListener). */
internal typealias PermissionGrantedListener = ExportConfirmListener

/** What the advice chat's export is built from, as the screen reads it (DatabaseHelper.instance.component). */
internal val app.tasks2.DatabaseHelper.instance: AdviceExportDependencies
    get() = AdviceExportDependencies

internal object AdviceExportDependencies {
    /** The advice repository's provider (its remote source: the exports by email) and the chat identity. */
    val component: app.dispatch9.PagerStateHolder
        get() = app.dispatch9.PagerStateHolder().also {
            val core = auth.AuthCallback.instance.component
            it.userCreationRepositoryProvider = core.userRepositoryProvider
            it.chatIdentity = core.chatIdentity
        }
}
