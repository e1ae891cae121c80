/*
 * Holds a share link with its expiry time, whose timezone defaults to "UTC".
 */
package uk.co.lanridor.screen.editchat.team.model

import java.time.LocalDateTime

data class ShareLinkData(
    val link: String,
    val expirationDate: LocalDateTime,
    val timezone: String = "UTC"
)
