/*
 * Holds a parcelable team-invite deeplink target that carries an invite token and a team id.
 */
package uk.co.lanridor.domain.deeplink.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import deeplink.DeeplinkTarget

class IxtaliaDeeplink {

    @Parcelize
    data class TeamInvite(
        val token: String,
        val teamId: Long,
    ) : DeeplinkTarget, Parcelable
}
