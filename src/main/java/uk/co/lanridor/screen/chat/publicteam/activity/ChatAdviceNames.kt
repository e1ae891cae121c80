package uk.co.lanridor.screen.chat.publicteam.activity

import uk.co.lanridor.LanriDor

// The application's components under the getter names the advice chat calls.

internal fun LanriDor.getMimRepositoryComponent() = mimRepositoryComponent

internal fun LanriDor.getSessionComponent() = sessionComponent

internal fun LanriDor.getRemoteConfigurationRepositoryComponent() = remoteConfigurationRepositoryComponent

/** A snackbar with the message on the view, as the advice chat's export errors show it. */
internal fun uk.co.lanridor.common.error.ErrorHelper.Companion.l(tag: String?, view: android.view.View, text: String) =
    showSnackbar(tag, view, text)

/** The export dialog's confirm button: runs the export (ExportConfirmListener). */
internal typealias PermissionGrantedListener = ExportConfirmListener
