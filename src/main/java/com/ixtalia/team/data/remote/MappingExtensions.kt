package com.ixtalia.team.data.remote

import app.di4.SnackbarUtils
import app.model2.DomainEntity
import app.model2.TeamDM
import app.model2.UserDM
import app.search.mapper.SearchResultMapper
import com.ixtalia.api.common.model.AssignableAM
import com.ixtalia.cards.data.remote.AssigneeJsonAdapter
import org.json.JSONObject

// The search result mappings the search flows' MappingFunction kinds call through SnackbarUtils:
// they are SearchResultMapper's.

fun SnackbarUtils.mapUser(user: UserDM) = SearchResultMapper.toUserResult(user)

fun SnackbarUtils.mapTeam(team: TeamDM) = SearchResultMapper.toTeamResult(team)

fun SnackbarUtils.mapEntity(entity: DomainEntity) = SearchResultMapper.toGenericResult(entity)

/** The assignee a card's JSON names (AssigneeJsonAdapter's parser, called with the object). */
internal fun AssigneeJsonAdapter.Companion.parseAssignee(json: JSONObject?): AssignableAM? =
    with(AssigneeJsonAdapter.Companion) { json.parseAssignee() }
