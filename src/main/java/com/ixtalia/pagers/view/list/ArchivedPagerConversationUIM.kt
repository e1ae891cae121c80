/*
 * Immutable value for an archived pager conversation; Kotlin generates its equality, hashing and
 * printing from all ten constructor properties.
 */
package com.ixtalia.pagers.view.list

import conversations.PatientLoadObserver

data class ArchivedPagerConversationUIM(
    val uuid: String,
    val mimId: String,
    val pagerUUID: String,
    val createdAt: Long,
    val subject: String,
    val requestorFirstName: String,
    val requestorLastName: String,
    val requestorRole: String,
    val requestorId: Long,
    val pagerHolderId: Long
) : PatientLoadObserver()
