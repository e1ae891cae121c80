/*
 * RecentConversation implementation adding a single recipientId and an isUserAvailable flag.
 */
package com.ixtalia.domain.common

import model.RecentConversation

data class PrivateConversation(
    override val conversationId: String,
    override val title: String,
    val recipientId: Long,
    val isUserAvailable: Boolean
) : RecentConversation
