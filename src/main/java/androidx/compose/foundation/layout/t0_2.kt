/*
 * Runs one of several bodies chosen by caseId, treating target, extra and input differently in
 * each. The bodies push a mapped value into a holder, insert team entities, run SQL statements
 * through the value passed as input, split an advice response into already-advised ids and UI
 * models, and fall back to a local team search after a remote failure. Each branch casts its three
 * values to the types it expects, so a caller must pair caseId with matching arguments or the cast
 * throws ClassCastException. Case 7 returns an AskAdviceChangeDM; the other handled cases return
 * Unit.
 */
package androidx.compose.foundation.layout

import app.usecase.UseCase
import codec.MediaCodecHelper
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.domain.common.TeamSettingsDM
import com.ixtalia.search.domain.common.NetworkState
import com.ixtalia.team.data.model.AskAdviceChangeDM
import com.ixtalia.team.data.model.AskAdviceResponse
import com.ixtalia.team.data.model.AskAdviceTeamResponse
import com.ixtalia.team.data.remote.TeamRemoteDataSource
import app.data.room.MessageDao
import app.model2.HospitalDM
import app.model2.TeamDM
import model.MessageStatus
import app.state.NetworkStates
import app.search2.SearchTeamsSource
import settings.NotificationSetting as SettingLevel
import teams.Team as TeamEntity
import app.team.search.SearchContext
import app.team.search.TeamSearchQuery
import app.di4.SnackbarUtils

/**
 * Several lambda bodies in one class; [caseId] selects the body to run.
 */
class t0_2(
    val caseId: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Puts status in the target slot, which case 12 reads back as the MessageStatus to write;
     * caseId moves to the first position of the primary constructor.
     */
    constructor(
        messageDao: MessageDao,
        status: MessageStatus,
        extra: Any?,
        caseId: Int,
    ) : this(caseId, status, extra)

    /**
     * The meaning of input depends on the branch: a value to map, the object whose prepare or
     * insert is used, an advice response, or an error message.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            3 -> {
                val liveData = target as androidx.lifecycle.o0_2<Any?>

                // The function held in extra maps input, and its result is handed to k on target,
                // so the value pushed is the transformed one, not input itself.
                @Suppress("UNCHECKED_CAST")
                liveData.k((extra as (Any?) -> Any?).invoke(input))

                Unit
            }

            5 -> {
                val dao = target as SearchContext

                val items = extra as List<*>

                // Elements of the list in extra may be null.
                dao.insertAdapter.insert(
                    input as m9.a_2,
                    items as Iterable<TeamEntity?>,
                )

                Unit
            }

            6 -> {
                val sql = target as String
                @Suppress("UNCHECKED_CAST")
                val args = extra as List<Number>

                val st =
                    (input as m9.a_2).prepare(sql)

                try {
                    // Parameter positions start at 1, so args [5, 7] bind 5 at position 1 and 7 at
                    // position 2; toLong drops any fraction, turning 2.9 into 2.
                    var index = 1
                    for (number in args) {
                        st.bindLong(index, number.toLong())
                        index++
                    }

                    // The statement is stepped once, and finally closes it even when a bind or the
                    // step throws.
                    st.step()
                } finally {
                    st.close()
                }

                Unit
            }

            7 -> {
                val remote = target as TeamRemoteDataSource
                val advice = extra as Long?
                val response = input as AskAdviceResponse

                val results = response.results
                val links = response.links

                @Suppress("UNCHECKED_CAST")
                val insideTeams = results.inside as Iterable<AskAdviceTeamResponse>

                val linksUseCase = ArrayList<AskAdviceTeamResponse>()
                val teamsBlueprints = ArrayList<AskAdviceTeamResponse>()

                // A team goes to the first list only when it has public data and isEnabled is
                // false; null public data or an enabled team goes to the second list.
                for (team in insideTeams) {
                    val publicData =
                        team.data.publicData

                    if (publicData != null &&
                        !publicData.isEnabled
                    ) {
                        linksUseCase.add(team)
                    } else {
                        teamsBlueprints.add(team)
                    }
                }

                val insidePair = Pair(linksUseCase, teamsBlueprints)

                @Suppress("UNCHECKED_CAST")
                val outsideTeams = results.outside as Iterable<AskAdviceTeamResponse>

                val linksUseCase2 = ArrayList<AskAdviceTeamResponse>()
                val teamsBlueprints2 = ArrayList<AskAdviceTeamResponse>()

                for (team in outsideTeams) {
                    val publicData =
                        team.data.publicData

                    if (publicData != null &&
                        !publicData.isEnabled
                    ) {
                        linksUseCase2.add(team)
                    } else {
                        teamsBlueprints2.add(team)
                    }
                }

                val outsidePair = Pair(linksUseCase2, teamsBlueprints2)

                // Ids are reported only when advice is non-null; either way, teams in the first
                // lists never reach the UI list built below.
                val alreadyAdvised: List<AskAdviceTeamResponse> =
                    if (advice != null) {
                        insidePair.first + outsidePair.first
                    } else {
                        emptyList()
                    }

                val list3 = insidePair.second.map {
                    SnackbarUtils.toUiModel(androidx.room.n0_2.I(it.data))
                }

                val list5 = outsidePair.second.map {
                    SnackbarUtils.toUiModel(androidx.room.n0_2.I(it.data))
                }

                // Inside models come before outside models in the combined list.
                val listCombined = list3 + list5

                val result = Pair(alreadyAdvised, listCombined)

                val first = result.first
                val second = result.second

                val idList = ArrayList<Long>()

                for (r in first) {
                    val id1 = r.data.id
                    // Teams without an id are skipped, so idList can be shorter than
                    // alreadyAdvised.
                    id1?.let { idList.add(it.toLong()) }
                }

                val nextUrl = links.next

                val teamsSize = results.inside.size
                // The total counts every team from both lists, disabled ones included: 3 inside
                // and 2 outside give 5.
                val w = results.outside.size + teamsSize

                // The advice response's next link is passed through unchanged.
                AskAdviceChangeDM(idList, second, nextUrl, w)
            }

            12 -> {
                val status = target as MessageStatus
                val messageId = extra as String

                val st =
                    (input as m9.a_2).prepare(
                        "UPDATE messages SET status = ? WHERE id = ?",
                    )

                try {
                    // The status is stored as the text from enumToName, bound to the first
                    // placeholder; the message id fills the second.
                    st.bindText(1, MediaCodecHelper.enumToName(status))
                    st.bindText(2, messageId)
                    st.step()
                } finally {
                    st.close()
                }

                Unit
            }

            14 -> {
                val searchSourceConsumer = target as SearchTeamsSource
                // cacheTtl becomes the first argument of both queries built below.
                val filterId = searchSourceConsumer.cacheTtl
                val query = extra as UseCase
                val message = input as String

                // The failure state with the message is posted first; it is replaced by LOADED
                // only when the local search finds something, so an empty result leaves the
                // failure showing.
                searchSourceConsumer.postState(NetworkStates.failure(message))

                val searchText = searchSourceConsumer.query
                val publicDataDao = searchSourceConsumer.searchTeamDao

                @Suppress("UNCHECKED_CAST")
                val searchResults = if (!searchSourceConsumer.includeDetails) {
                    // Percent signs, the SQL wildcard, surround the text, so "card" becomes
                    // "%card%".
                    val keyword = "%" + searchText + "%"

                    da.x_2.z(
                        publicDataDao.database,
                        true,
                        false,
                        TeamSearchQuery(
                            filterId,
                            keyword,
                            publicDataDao,
                            0,
                        ),
                    ) as List<TeamEntity?>
                } else {
                    val keyword = "%" + searchText + "%"

                    da.x_2.z(
                        publicDataDao.database,
                        true,
                        false,
                        TeamSearchQuery(
                            filterId,
                            keyword,
                            publicDataDao,
                            1,
                        ),
                    ) as List<TeamEntity?>
                }

                if (searchResults.isNotEmpty()) {
                    searchSourceConsumer.postState(NetworkState.LOADED)
                }

                // Null entities stay as null entries, so the output keeps the same length and
                // order as the search results.
                val finalUiTeams = ArrayList<TeamDM?>(searchResults.size)

                for (team in searchResults) {
                    val uiModel = if (team != null) {
                        val publicData = team.publicData
                        val id = publicData.id
                        val name = publicData.keywordsInput
                        val type = publicData.tips
                        val status = publicData.isEnabled
                        val memberCount = publicData.resolvedIssues
                        val updatedAt = publicData.averageResponseTime
                        val hospital = publicData.hospital

                        // The public data id is also passed as a string in the teamId position.
                        val teamId = id.toString()

                        val hospitalDomain = HospitalDM(
                            hospital.id,
                            hospital.name,
                            hospital.radius,
                            hospital.isDeleted,
                            hospital.latitude,
                            hospital.longitude,
                            hospital.networkId,
                        )

                        val teamDomain = PublicDataDM(
                            name,
                            type,
                            status,
                            hospital.id,
                            hospitalDomain,
                            memberCount,
                            updatedAt,
                        )

                        // Both settings are fixed at NORMAL rather than read from the stored team.
                        val teamSettings = TeamSettingsDM(
                            SettingLevel.NORMAL,
                            SettingLevel.NORMAL,
                        )

                        TeamDM(
                            team.id,
                            team.modifiedAt,
                            team.name,
                            team.avatar,
                            team.mimId,
                            team.hasDailyReports,
                            teamId,
                            team.isDiscoverable,
                            teamDomain,
                            teamSettings,
                            team.userIds,
                            team.memberCount,
                            team.autoAccept,
                        )
                    } else {
                        null
                    }

                    finalUiTeams.add(uiModel)
                }

                // The list is wrapped by D0 and delivered with null as the first argument.
                query.onResult(
                    null,
                    br.q_2.D0(finalUiTeams),
                )

                Unit
            }

            // Kinds that no branch handles do nothing.
            else -> Unit
        }
    }
}
