/*
 * Holds a pager conversation's subject and callback number, both as plain strings.
 */
package com.ixtalia.pagers.domain.model

data class PagerConversationRequestDM (
        val subject: String,
        val callBackNumber: String
    )
