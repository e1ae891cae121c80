/*
 * Immutable pairing of a mimId string with an Int unreadCount value.
 */
package com.ixtalia.domain.common

data class MimConversationsUnreadCountDM(
    val mimId: String,
    val unreadCount: Int
)
