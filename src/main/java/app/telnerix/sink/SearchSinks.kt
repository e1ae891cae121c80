package app.telnerix.sink

import app.pager2.GroupMemberUiModel
import com.ixtalia.domain.common.PublicDataDM
import search.model.SearchResultTeamUIM

/** What a team row of the search results asks of the search screen. */
interface TelneRixSink {
    /** A tap on the row opens the team, forum or advice chat. */
    fun create(
        conversationId: Long,
        mimId: String,
        title: String,
        memberIds: LongArray,
        isTelneRix: Boolean,
        isForumChat: Boolean,
        hospitalName: String,
        publicData: PublicDataDM
    )

    /** The row's remove button: the team leaves the selection. */
    fun onStart(team: SearchResultTeamUIM)

    /** The row's add button: the team joins the selection. */
    fun onError(team: SearchResultTeamUIM)

    fun onTeamSelected(team: SearchResultTeamUIM) = onError(team)
}

/** What a member row of the search results asks of the search screen. */
interface ReplySink {
    /** A tap on the row opens the direct chat with the member. */
    fun update(recipientId: Long, title: String)

    /** The member leaves the selection. */
    fun add(member: GroupMemberUiModel)

    /** The member joins the selection. */
    fun remove(member: GroupMemberUiModel)
}

/** What a pager row of the search results asks of the search screen: its claim dialog. */
interface TeamInfoSink {
    fun notify(uuid: String?, name: String?, description: String?, holderName: String)
}

internal val SearchResultTeamUIM.teamId: Long
    get() = id

internal val SearchResultTeamUIM.teamName: String
    get() = name

/** The hospital the team's public data belongs to. */
internal val PublicDataDM.value
    get() = hospital
