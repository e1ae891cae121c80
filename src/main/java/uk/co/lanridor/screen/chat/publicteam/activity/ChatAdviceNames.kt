package uk.co.lanridor.screen.chat.publicteam.activity

import uk.co.lanridor.LanriDor

// The application's components under the getter names the advice chat calls.

internal fun LanriDor.getMimRepositoryComponent() = mimRepositoryComponent

internal fun LanriDor.getSessionComponent() = sessionComponent

internal fun LanriDor.getRemoteConfigurationRepositoryComponent() = remoteConfigurationRepositoryComponent
