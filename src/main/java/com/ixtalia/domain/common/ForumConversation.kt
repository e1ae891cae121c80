/*
 * Data class passing its conversationId, groupId, title and userIds straight to the
 * GroupConversation constructor.
 */
package com.ixtalia.domain.common

import app.model2.GroupConversation

data class ForumConversation(
    override val conversationId: String,
    val groupId: Long,
    override val title: String,
    val userIds: Set<Long>
) : GroupConversation(conversationId, groupId, title, userIds)
