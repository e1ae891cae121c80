package app.gallery

import app.settings.ScopeProvider

/** The app settings the gallery reads (Koin holds them as the ScopeProvider). */
typealias AppSettings = ScopeProvider

typealias AppSettingsImpl = ScopeProvider

/** Whether the gallery may export images (sending them by email). */
val ScopeProvider.isEnabled: Boolean
    get() = sendToEmailEnabled
