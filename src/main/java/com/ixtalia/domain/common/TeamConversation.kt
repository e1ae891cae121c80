/*
 * Data class forwarding conversationId, groupId, title and userIds to the GroupConversation
 * constructor, shaped like ForumConversation.
 */
package com.ixtalia.domain.common

import app.model2.GroupConversation

data class TeamConversation(
    override val conversationId: String,
    val groupId: Long,
    override val title: String,
    val userIds: Set<Long>
) : GroupConversation(conversationId, groupId, title, userIds)
