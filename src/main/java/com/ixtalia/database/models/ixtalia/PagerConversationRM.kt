/*
 * Holds a pager conversation record: identifiers, subject, callback number, optional requestor,
 * archive flags, and creation and stored timestamps.
 */
package com.ixtalia.database.models.ixtalia

import cache.UserRM

data class PagerConversationRM(
    var entityId: String,
    var mimId: String,
    var pagerUUID: String,
    var createdAt: Long,
    var subject: String,
    var callbackNumber: String,
    var requestor: UserRM?,
    val hasRequestorArchived: Boolean,
    var hasOnCallUsersArchived: Boolean,
    var storedTimestamp: Long,
)
