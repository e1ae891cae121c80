/*
 * Marker interface with no members, so implementers gain only the type.
 */
package com.ixtalia.api.common.model

interface GroupChatAM
