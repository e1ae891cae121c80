/*
 * Bundles on-call pager items with separate inbound and outbound conversation lists in one
 * immutable value.
 */
package com.ixtalia.pagers.view.model.ui

import pager.PagerConversationItem

data class PagerConversationsUIM(
    val onCallPager: List<PagerConversationItem>,
    val inboundConversationsUIM: List<PagerConversationUIM>,
    val outboundConversationsUIM: List<PagerConversationUIM>
)
