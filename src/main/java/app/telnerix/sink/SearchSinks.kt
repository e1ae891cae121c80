package app.telnerix.sink

import com.ixtalia.domain.common.PublicDataDM
import search.model.SearchResultTeamUIM

/** A team row's add button: the team joins the selection (TelneRixSink.onError adds it). */
internal fun TelneRixSink.onTeamSelected(team: SearchResultTeamUIM) = onError(team)

internal val SearchResultTeamUIM.teamId: Long
    get() = id

internal val SearchResultTeamUIM.teamName: String
    get() = name

/** The hospital the team's public data belongs to. */
internal val PublicDataDM.value
    get() = hospital
