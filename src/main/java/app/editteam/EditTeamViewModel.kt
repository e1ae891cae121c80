/*
 * Holds the edit-team screen's state as LiveData and runs the team load, create, update,
 * member-removal and preference calls. RxJava calls run on IoSchedulers.io, are kept in
 * subscriptions, and report through small observer classes that write back into this view model.
 * UseCaseExecutor calls instead deliver to onFetch callbacks, which route results to pendingEvent
 * or pendingData. Create and update share teamCreationState, and each sets it to Loading before
 * its request.
 */
package app.editteam

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseAnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.dispatch4.RemoveTeamMembersRequest
import app.dispatch4.TeamRepository
import app.saver.UseCaseExecutor
import com.ixtalia.domain.common.EditTeamMembersListDM
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.team.domain.usecase.RemoveTeamMembersUseCase
import extensions.observeOnMain
import flags.ChatRouter
import logging.log
import mappers.toTeamDM
import providers.SchedulerProvider
import resources.StringProvider
import app.schedulers.IoSchedulers
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.usecase.teams.CreateTeamUseCase
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUserPreferencesUseCase

class EditTeamViewModel(
        private val loadTeamUseCase: LoadTeamWithTeamMembersUseCase,
        private val createTeamUseCase: CreateTeamUseCase,
        private val updateTeamUseCase: UpdateTeamUseCase,
        private val updateUserPreferencesUseCase: UpdateTeamUserPreferencesUseCase,
        val preferences: UserPreferences,
        private val schedulers: SchedulerProvider,
        val featureFlags: ChatRouter,
        val eventTracker: FirebaseAnalyticsEvents,
        private val fetchMembersUseCase: UseCaseExecutor,
        private val removeMembersUseCase: UseCaseExecutor,
        private val updateTeamInfoUseCase: UseCaseExecutor,
        private val teamRepository: TeamRepository,
        val resourceProvider: StringProvider
) : BaseChatViewModel() {

    /**
     * No MutableLiveData is allocated until lazyState.value is first read, and every later read
     * returns that same instance.
     */
    val lazyState: Lazy<MutableLiveData<Int>> = lazy { MutableLiveData<Int>() }
    val loadingState = MutableLiveData<ViewState>()
    val teamCreationState = MutableLiveData<TeamCreationState>()
    val loadTeamResult = MutableLiveData<LoadTeamWithTeamMembersUseCase.Result>()
    val errorEvent = MutableLiveData<Throwable>()
    /**
     * Both removeMembers and the flagged updateTeam path write here and to pendingData, so each
     * write replaces the other's value.
     */
    val pendingEvent = MutableLiveData<ErrorState>()
    val pendingData = MutableLiveData<EditTeamMembersState>()

    val savedState = MediatorLiveData<TeamMembersWithAvailabilityState>()
    val navigationEvent = MutableLiveData<PerformResubmitState>()

    /**
     * These three are set only by updateTeam. Reading any of them earlier throws
     * UninitializedPropertyAccessException, so updateTeam must run before removeMembers.
     */
    private lateinit var teamInfo: TeamModel
    private lateinit var addedMembers: List<Long>
    private lateinit var removedMembers: List<Long>

    /** Shows the share-invite-link button (navigationEvent) when inviting to teams is on for this user. */
    fun onStart() {
        val flags = featureFlags.flags
        navigationEvent.value = featureflags.isEnabledFor(flags.inviteToTeamFilter, flags.inviteToTeamEnabledDomains,
            flags.inviteToTeamEnabledOrganisationIds, flags.inviteToTeamEnabledNetworkIds, preferences)
    }

    fun loadTeam(teamId: Long) {
        loadingState.value = ViewState.Loading
        // The observers set LiveData.value, which Android allows only on the main thread, so their
        // callbacks must arrive there.
        subscriptions.add(loadTeamUseCase.run(teamId)
                .subscribeOn(IoSchedulers.io)
                .observeOnMain(schedulers)
                .subscribeWith(LoadTeamObserver(this)))
    }

    fun removeMembers() {
        // Sends the removedMembers from the last updateTeam call as a set, so duplicate ids
        // collapse: [7, 7, 9] is sent as {7, 9}.
        removeMembersUseCase.request = RemoveTeamMembersRequest(teamInfo.id, EditTeamMembersListDM(removedMembers.toSet()))
        removeMembersUseCase.execute(::onFetchRemoveMembersResult)
    }

    /**
     * Any result that is neither ErrorState nor EditTeamMembersState matches no branch and changes
     * nothing.
     */
    private fun onFetchRemoveMembersResult(result: RemoveTeamMembersUseCase.Result) {
        when (result) {
            is ErrorState -> pendingEvent.value = result
            is EditTeamMembersState -> pendingData.value = result
        }
    }

    fun updateTeam(teamInfo: TeamModel, addedMembers: List<Long>, removedMembers: List<Long>) {
        log("n").i("update Team")
        teamCreationState.value = TeamCreationState.Loading

        this.teamInfo = teamInfo
        this.addedMembers = addedMembers
        this.removedMembers = removedMembers

        // With updateTeamInfoEnabled, the team goes out as a domain model built by toTeamDM, and
        // the result lands in pendingEvent or pendingData rather than teamCreationState. The
        // return skips the RxJava path.
        if (featureFlags.flags.updateTeamInfoEnabled) {
            updateTeamInfoUseCase.request = com.ixtalia.team.domain.usecase.UpdateTeamUseCase.Request(teamInfo.toTeamDM())
            updateTeamInfoUseCase.execute(::onFetchUpdateTeamInfoResult)
            return
        }

        // On this path, success moves on to updateUserPreferences and ends as Success(teamInfo).
        // On an error, UpdateTeamObserver restores the current user's id.
        subscriptions.add(updateTeamUseCase.run(teamInfo)
                .subscribeOn(IoSchedulers.io)
                .observeOnMain(schedulers)
                .subscribeWith(UpdateTeamObserver(this, teamInfo)))

    }

    private fun onFetchUpdateTeamInfoResult(result: com.ixtalia.team.domain.usecase.UpdateTeamUseCase.Result) {
        when (result) {
            is ErrorState -> pendingEvent.value = result
            is EditTeamMembersState -> pendingData.value = result
        }
    }

    /**
     * UpdateTeamObserver calls this after a successful update, and teamCreationState stays Loading
     * until UpdateUserPreferencesObserver answers.
     */
    fun updateUserPreferences(teamModel: TeamModel) {
        log("n").i("updateUserPreferences")

        subscriptions.add(updateUserPreferencesUseCase.run(teamModel)
                .subscribeOn(IoSchedulers.io)
                .observeOnMain(schedulers)
                .subscribeWith(UpdateUserPreferencesObserver(this, teamModel)))
    }

    /** Creates a new team; the result reaches teamCreationState through CreateTeamObserver. */
    fun createTeam(teamModel: TeamModel) {
        log("n").i("createTeam")
        teamCreationState.value = TeamCreationState.Loading
        subscriptions.add(createTeamUseCase.run(teamModel)
                .subscribeOn(IoSchedulers.io)
                .observeOnMain(schedulers)
                .subscribeWith(CreateTeamObserver(this)))
    }

    /** The invite link request's state; the screen observes it as pendingData (EditTeamActionHandler 1). */
    val shareLinkState get() = pendingData

    /** The invite link to share; the screen observes it as savedState (EditTeamActionHandler 2). */
    val shareLinkData get() = savedState

    /** The team invitation token request (EditTeamActionHandler 0), against the app's API client. */
    val teamTokenUseCase by lazy {
        // The use case is built once, on first access, with its repository set before it is handed
        // out. The cast throws ClassCastException if api.value is not a TeamInvitationApi.
        com.ixtalia.team.domain.usecase.LoadTeamTokenUseCase().also {
            it.repository = TeamTokenRepository(
                com.ixtalia.team.data.remote.TeamApiProvider(k20.q0_2(network.RetrofitFactory.baseRetrofit()), 0).api.value
                    as com.ixtalia.team.data.remote.TeamInvitationApi
            )
        }
    }
}
