/*
 * Immutable value holding one pager conversation's identifiers, subject, callback number,
 * requestor, on-call users, each side's archive flag and an unread count.
 */
package com.ixtalia.pagers.view.model.ui

import app.model.UserUIM

data class PagerConversationUIM(
    val uuid: String,
    val mimId: String,
    val pagerUUID: String,
    val createdAt: Long,
    val subject: String,
    val callbackNumber: String,
    val requestor: UserUIM,
    val hasRequestorArchived: Boolean,
    val onCallUsers: List<UserUIM>,
    val hasOnCallUsersArchived: Boolean,
    val unreadCount: Int
)
