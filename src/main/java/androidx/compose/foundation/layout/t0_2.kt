package androidx.compose.foundation.layout

import android.graphics.Bitmap
import androidx.compose.runtime.c2_2
import androidx.compose.runtime.w1_2
import androidx.work.impl.model.Preference
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkSpec
import avatar.NoNetworkResult
import avatar.UploadAvatarResult
import callbacks.UseCase
import codec.MediaCodecHelper
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.domain.common.TeamSettingsDM
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.search.domain.common.NetworkState
import com.ixtalia.team.data.model.AskAdviceChangeDM
import com.ixtalia.team.data.model.AskAdviceResponse
import com.ixtalia.team.data.model.AskAdviceTeamResponse
import com.ixtalia.team.data.remote.TeamRemoteDataSource
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase
import app.data.room.DatabaseHolder
import app.data.room.MessageDao
import app.data.room.ObservingDatabaseHolder
import app.model2.HospitalDM
import app.model2.TeamDM
import editprofile.EditUserProfilePresenter
import model.MessageStatus
import entity.PendingFileEntity
import entity.PendingReceipt
import java.util.concurrent.CancellationException
import app.state.NetworkStates
import app.search2.SearchTeamsSource
import app.chat.sendmessage.SendMessagePresenter
import settings.SettingLevel
import speciality.SpecialistFinderDialog
import teams.TeamEntity
import app.team.search.SearchContext
import app.team.search.TeamSearchQuery
import app.di4.SnackbarUtils
import upload.UploadResult
import upload.UploadSuccess
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
import uk.co.lanridor.usecase.mim.SaveUploadFileUseCase

/**
 * Several lambda bodies in one class; [caseId] selects the body to run.
 */
class t0_2(
    val caseId: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Argument order differs from the primary constructor: status becomes target and caseId moves
     * to the end.
     */
    constructor(
        messageDao: MessageDao,
        status: MessageStatus,
        extra: Any?,
        caseId: Int,
    ) : this(caseId, status, extra)

    /**
     * Each case casts target, extra and input to its own types, so a caseId paired with the wrong
     * objects throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                val root = target as u0_2
                val anchor = extra as k3.d1_2
                val scope = input as k3.c1_2
                // Both branches pass the same anchor and the same two converted values; only the
                // call chosen differs.
                if (root.J2) {
                    k3.c1_2.j(
                        scope,
                        anchor,
                        scope.Z(root.F2),
                        scope.Z(root.G2),
                    )
                } else {
                    k3.c1_2.g(
                        scope,
                        anchor,
                        scope.Z(root.F2),
                        scope.Z(root.G2),
                    )
                }

                Unit
            }

            1 -> {
                val state = target as androidx.compose.runtime.z_2
                val onDispose = extra as l1.h0_2?

                state.A(input)
                // The state is updated before the callback runs, and a null callback is skipped.
                if (onDispose != null) {
                    onDispose.a(input)
                }

                Unit
            }

            2 -> {
                val coreJob = target as c2_2
                val pendingCause = extra as Throwable?
                var incomingCause = input as Throwable?

                synchronized(coreJob.b) {
                    var mergedCause = pendingCause

                    // With no pending cause the result is null, even if an incoming cause exists.
                    if (mergedCause != null) {
                        if (incomingCause != null) {
                            // A CancellationException is dropped, not attached, so a plain
                            // cancellation never shows up as a suppressed error.
                            if (incomingCause is CancellationException) {
                                incomingCause = null
                            }

                            if (incomingCause != null) {
                                mergedCause.addSuppressed(incomingCause!!)
                            }
                        }
                    } else {
                        mergedCause = null
                    }

                    coreJob.d = mergedCause
                    coreJob.t.k(w1_2.ShutDown)
                }

                Unit
            }

            3 -> {
                val liveData = target as androidx.lifecycle.o0_2

                @Suppress("UNCHECKED_CAST")
                liveData.k((extra as (Any?) -> Any?).invoke(input))

                Unit
            }

            4 -> {
                val distinctLiveData: androidx.lifecycle.l0_2 = target as androidx.lifecycle.o0_2
                val firstLoad = extra as kotlin.jvm.internal.s_2

                val current = distinctLiveData.d()

                // The first value is always emitted, even if it equals the current one. After that
                // a value is emitted only if it differs by equals. null after null is never
                // emitted.
                if (firstLoad.c ||
                    (current == null && input != null) ||
                    (current != null && current != input)
                ) {
                    // Cleared before emitting, so a value sent from inside the emission is
                    // compared normally.
                    firstLoad.c = false
                    distinctLiveData.k(input)
                }

                Unit
            }

            5 -> {
                val dao = target as SearchContext

                val items = extra as List<*>

                dao.insertAdapter.insert(
                    input as m9.a_2,
                    items as Iterable<*>,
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
                    // Statement parameters are 1-based. Each Number is bound as a Long, so
                    // fractions are cut off: [3, 7.9] binds 3 and 7.
                    var index = 1
                    for (number in args) {
                        st.bindLong(index, number.toLong())
                        index++
                    }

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

                val results = response.getResults()
                val links = response.getLinks()

                @Suppress("UNCHECKED_CAST")
                val insideTeams = results.getInside() as Iterable<AskAdviceTeamResponse>

                val linksUseCase = ArrayList<AskAdviceTeamResponse>()
                val teamsBlueprints = ArrayList<AskAdviceTeamResponse>()

                for (team in insideTeams) {
                    val publicData =
                        team.getData().getPublicData()

                    // Teams whose public data exists and is disabled go into the first list. Teams
                    // with no public data count as usable.
                    if (publicData != null &&
                        !publicData.isEnabled()
                    ) {
                        linksUseCase.add(team)
                    } else {
                        teamsBlueprints.add(team)
                    }
                }

                val insidePair = Pair(linksUseCase, teamsBlueprints)

                @Suppress("UNCHECKED_CAST")
                val outsideTeams = results.getOutside() as Iterable<AskAdviceTeamResponse>

                val linksUseCase2 = ArrayList<AskAdviceTeamResponse>()
                val teamsBlueprints2 = ArrayList<AskAdviceTeamResponse>()

                for (team in outsideTeams) {
                    val publicData =
                        team.getData().getPublicData()

                    if (publicData != null &&
                        !publicData.isEnabled()
                    ) {
                        linksUseCase2.add(team)
                    } else {
                        teamsBlueprints2.add(team)
                    }
                }

                val outsidePair = Pair(linksUseCase2, teamsBlueprints2)

                // Disabled teams are reported only when advice is non-null. Otherwise their ids
                // are not returned at all.
                val alreadyAdvised: List<AskAdviceTeamResponse> =
                    if (advice != null) {
                        insidePair.first + outsidePair.first
                    } else {
                        emptyList()
                    }

                val list3 = insidePair.second.map {
                    SnackbarUtils.toUiModel(androidx.room.n0_2.I(it.getData()))
                }

                val list5 = outsidePair.second.map {
                    SnackbarUtils.toUiModel(androidx.room.n0_2.I(it.getData()))
                }

                val listCombined = list3 + list5

                val result = Pair(alreadyAdvised, listCombined)

                val first = result.first
                val second = result.second

                val idList = ArrayList<Long>()

                for (r in first) {
                    val id1 = r.getData().getId()
                    // Teams without an id are skipped, so idList can be shorter than the disabled
                    // list.
                    id1?.let { idList.add(it.toLong()) }
                }

                val nextUrl = links.getNext()

                // The total counts every team in the response, disabled ones too. For example,
                // inside has 3 with 1 disabled and outside has 2: the model list holds 4 and the
                // total is 5.
                val teamsSize = results.getInside().size
                val w = results.getOutside().size + teamsSize

                AskAdviceChangeDM(idList, second, nextUrl, w)
            }

            8 -> {
                val presenter = target as EditUserProfilePresenter
                val bitmap = extra as Bitmap
                val result = input as UploadAvatarResult

                val view = presenter.view
                // Progress is hidden before the result is checked, so it is hidden for every
                // outcome.
                view.hideProgress()

                when (result) {
                    is UploadAvatarUseCase.Result.ErrorUnknown -> {
                        view.showError(result.throwable)
                    }

                    NoNetworkResult -> {
                        // No network has no throwable, so null is passed to the error view.
                        view.showError(null)
                    }

                    is UploadAvatarUseCase.Result.Success -> {
                        // The bitmap passed in is shown only after a successful upload. Any other
                        // result leaves the old avatar.
                        view.activity.viewBinding.avatarImage.setImageBitmap(bitmap)
                    }
                }

                Unit
            }

            9 -> {
                val deferred: kotlinx.coroutines.g1_2 = target as kotlinx.coroutines.o1_2
                val continuation = extra as ou.t_2

                val result = input as ga.c_2

                // The deferred is completed before the continuation resumes, so code running after
                // the resume already sees it finished.
                deferred.k(null)

                (continuation as ou.s_2).g(result)

                Unit
            }

            10 -> {
                val dao = target as DatabaseHolder
                val receipt = extra as PendingReceipt

                // Returns the inserted row id to the caller. Case 11 does the same.
                dao.insertAdapter.insertAndReturnId(
                    input as m9.a_2,
                    receipt,
                )
            }

            11 -> {
                val dao = target as ObservingDatabaseHolder
                val file = extra as PendingFileEntity

                dao.insertAdapter.insertAndReturnId(
                    input as m9.a_2,
                    file,
                )
            }

            12 -> {
                val status = target as MessageStatus
                val messageId = extra as String

                val st =
                    (input as m9.a_2).prepare(
                        "UPDATE messages SET status = ? WHERE id = ?",
                    )

                try {
                    st.bindText(1, MediaCodecHelper.enumToName(status))
                    st.bindText(2, messageId)
                    st.step()
                } finally {
                    st.close()
                }

                Unit
            }

            13 -> {
                val newStatus = target as MessageStatus
                val oldStatus = extra as MessageStatus
                val connection = input as m9.a_2

                val st =
                    connection.prepare(
                        "UPDATE messages SET status = ? WHERE status = ?",
                    )

                val changedRows = try {
                    st.bindText(1, newStatus.name)
                    st.bindText(2, oldStatus.name)
                    st.step()
                    // The changed-row count is read from the connection after the update runs and
                    // before the statement is closed.
                    hv.l_2.V(connection)
                } finally {
                    st.close()
                }

                changedRows
            }

            14 -> {
                val searchSourceConsumer = target as SearchTeamsSource
                val filterId = searchSourceConsumer.filterId
                val query = extra as UseCase
                val message = input as String

                // The failure state is set before the local cache is searched. It is replaced with
                // loaded only if the cache returns something.
                searchSourceConsumer.setNetworkState(NetworkStates.failure(message))

                val searchText = searchSourceConsumer.searchText
                val publicDataDao = searchSourceConsumer.dao

                @Suppress("UNCHECKED_CAST")
                val searchResults = if (searchSourceConsumer.isFiltered) {
                    // Wrapping the text in % makes the LIKE pattern match it anywhere in the
                    // value. Empty text matches every row.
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

                // On an empty result the failure state set above stays in place.
                if (searchResults.isNotEmpty()) {
                    searchSourceConsumer.setNetworkState(NetworkState.loaded())
                }

                // Null entries stay null, so the output keeps the same size and order as the query
                // result.
                val finalUiTeams = ArrayList<TeamDM?>(searchResults.size)

                for (team in searchResults) {
                    val uiModel = if (team != null) {
                        val publicData = team.publicData
                        val id = publicData.id
                        val name = publicData.name
                        val type = publicData.type
                        val status = publicData.enabled
                        val memberCount = publicData.memberCount
                        val updatedAt = publicData.updatedAt
                        val hospital = publicData.hospital

                        // The team id passed here is the public data id as a string, separate from
                        // team.id.
                        val teamId = id.toString()

                        val hospitalDomain = HospitalDM(
                            hospital.id,
                            hospital.name,
                            hospital.shortName,
                            hospital.enabled,
                            hospital.city,
                            hospital.country,
                            hospital.teamCount,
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

                        // Both settings are always NORMAL here. No stored settings are read.
                        val teamSettings = TeamSettingsDM(
                            SettingLevel.NORMAL,
                            SettingLevel.NORMAL,
                        )

                        TeamDM(
                            team.id,
                            team.ownerId,
                            team.name,
                            team.avatarUrl,
                            team.description,
                            team.isMember,
                            teamId,
                            team.isAdmin,
                            teamDomain,
                            teamSettings,
                            team.members,
                            team.unreadCount,
                            team.isMuted,
                        )
                    } else {
                        null
                    }

                    finalUiTeams.add(uiModel)
                }

                query.onResult(
                    null,
                    br.q_2.D0(finalUiTeams),
                )

                Unit
            }

            15 -> {
                val dao = target as ka.b_2
                val message = extra as ka.a_2

                dao.b.insert(
                    input as m9.a_2,
                    message,
                )

                Unit
            }

            16 -> {
                val database = target as ka.c_2
                val record = extra as Preference

                database.b.insert(
                    input as m9.a_2,
                    record,
                )

                Unit
            }

            17 -> {
                val dao = target as ka.e_2
                val entry = extra as SystemIdInfo

                dao.b.insert(
                    input as m9.a_2,
                    entry,
                )

                Unit
            }

            18 -> {
                val dao = target as ka.g_2
                val message = extra as ka.f_2

                dao.b.insert(
                    input as m9.a_2,
                    message,
                )

                Unit
            }

            19 -> {
                val stateHolder = target as ca.c0_2
                val newState = extra as String
                val connection = input as m9.a_2

                val st =
                    connection.prepare(
                        "UPDATE workspec SET state=? WHERE id=?",
                    )

                val changedRows = try {
                    // Slot 1 takes the state as a long and slot 2 the id, matching the order of
                    // the placeholders in the SQL.
                    st.bindLong(1, rf.m_2.o0(stateHolder).toLong())
                    st.bindText(2, newState)
                    st.step()
                    hv.l_2.V(connection)
                } finally {
                    st.close()
                }

                changedRows
            }

            20 -> {
                val outputHolder = target as ca.h_2
                val newOutput = extra as String

                val st =
                    (input as m9.a_2).prepare(
                        "UPDATE workspec SET output=? WHERE id=?",
                    )

                try {
                    st.bindBlob(1, a0.e_2.J0(outputHolder))
                    st.bindText(2, newOutput)
                    st.step()
                } finally {
                    st.close()
                }

                Unit
            }

            21 -> {
                val dao = target as androidx.work.impl.model.d_2
                val workSpec = extra as WorkSpec

                dao.b.insert(
                    input as m9.a_2,
                    workSpec,
                )

                Unit
            }

            22 -> {
                val dao = target as ka.n_2
                val message = extra as ka.m_2

                dao.b.insert(
                    input as m9.a_2,
                    message,
                )

                Unit
            }

            23 -> {
                val messageFragmentController =
                    target as SendMessagePresenter

                val params = extra as UploadFileUseCase.Request
                val result = input as UploadResult

                val uploadFileUseCase: SaveUploadFileUseCase =
                    messageFragmentController.saveUploadFileUseCase

                // Any result other than UploadSuccess counts as a failure: the request is stored
                // on the save use case, a toast is shown and the failure is tracked.
                if (result != UploadSuccess) {
                    uploadFileUseCase.setRequest(params)

                    uploadFileUseCase.execute(ka.l_2(11))

                    (messageFragmentController.view as SendMessageFragment.SendMessageView)
                        .showToast(
                            R.string.chat_photo_upload_failed_redesigned,
                        )

                    // canonicalName is null for anonymous and local classes, so an empty string is
                    // sent instead.
                    messageFragmentController.analytics.trackPhotoUploadFailed(
                        result.javaClass.canonicalName ?: "",
                    )
                }

                val fragment =
                    (messageFragmentController.view as SendMessageFragment.SendMessageView)
                        .fragment.parentFragment as ChatBaseFragment

                // The uploading flag and the upload state are reset after every result, success or
                // failure.
                fragment.isUploading = false
                fragment.uploadState.accept(false)

                Unit
            }

            24 -> {
                val mutableScatterSet =
                    target as n1.e0_2

                val elementKey =
                    extra as n1.c0_2

                // The key is added and the set is marked changed before the returned object is
                // built.
                mutableScatterSet.a.c(elementKey)
                mutableScatterSet.b.setValue(true)

                androidx.compose.foundation.text.e0_2(
                    2,
                    mutableScatterSet,
                    elementKey,
                )
            }

            25 -> {
                val scope = target as kotlinx.coroutines.v_2
                val key = extra as n1.d1_2

                // UNDISPATCHED starts the coroutine on the calling thread right away. It runs
                // there until its first suspension.
                kotlinx.coroutines.z_2.v(
                    scope,
                    null,
                    kotlinx.coroutines.x_2.UNDISPATCHED,
                    b2.g_2(key, null),
                    1,
                )

                n1.c1_2()
            }

            26 -> {
                val mutableObjectFloatMap =
                    target as n1.d1_2

                val key =
                    extra as n1.d1_2

                // The key is added before the returned object is built.
                mutableObjectFloatMap.j.add(key)

                androidx.compose.foundation.text.e0_2(
                    3,
                    mutableObjectFloatMap,
                    key,
                )
            }

            27 -> {
                val mutableObjectFloatMap =
                    target as n1.d1_2

                val annotationRange = extra as n1.y0_2

                androidx.compose.foundation.text.e0_2(
                    4,
                    mutableObjectFloatMap,
                    annotationRange,
                )
            }

            28 -> {
                val dialog = target as SpecialistFinderDialog

                val specialization =
                    extra as SpecialityModel

                dialog.onSpecialitySelected(specialization)

                Unit
            }

            else -> {
                // Every caseId outside 0..28 lands here. It removes any pending posts of this
                // runnable from the handler.
                val handler = target as nu.d_2
                val runnable = extra as l6.b_2

                handler.d.removeCallbacks(runnable)

                Unit
            }
        }
    }
}
