/*
 * Groups teams and forums, both TeamDM lists, with an advice inbox typed as Any.
 */
package com.ixtalia.domain.common

import app.model2.TeamDM

data class TeamsWithAdviceChatsDM(
    val teams: List<TeamDM>,
    val forums: List<TeamDM>,
    val adviceInbox: List<Any>
)
