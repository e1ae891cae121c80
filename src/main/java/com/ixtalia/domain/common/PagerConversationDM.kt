/*
 * Pager conversation record linking one requestor to a list of on-call users, with one archive
 * flag per side, extending BaseModel.
 */
package com.ixtalia.domain.common

import app.model2.UserDM

data class PagerConversationDM(
    val uuid: String,
    val mimId: String,
    val pagerUUID: String,
    val createdAt: Long,
    val subject: String,
    val callbackNumber: String,
    val requestor: UserDM,
    val hasRequestorArchived: Boolean,
    val onCallUsers: List<UserDM>,
    val hasOnCallUsersArchived: Boolean
) : BaseModel()
