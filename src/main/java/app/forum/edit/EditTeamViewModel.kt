/*
 * Saves a team in steps. saveTeam stores the team and member changes, then creates the team
 * through createForumUseCase or first updates its user preferences, and that observer later calls
 * updateTeam or runs updateTeamUseCase. Outcomes are published through the LiveData fields, which
 * the observers in this package write to directly, so those fields are state shared with them. Rx
 * observers are added to the inherited subscriptions collection. Each UseCaseExecutor gets its
 * parameters assigned before execute is called.
 */
package app.forum.edit

import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseAnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.dispatch4.EditTeamMembersRequest
import app.saver.UseCaseExecutor
import com.ixtalia.domain.common.EditTeamMembersListDM
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.team.domain.usecase.UpdateTeamUseCase.Request
import app.forum.EditMode
import common.ComponentHolder
import routing.ChatRouter
import scheduling.SchedulerProvider
import uk.co.lanridor.data.model.states.TeamCreationState
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.usecase.forums.CreateForumUseCase
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUserPreferencesUseCase

/**
 * View model responsible for creating and editing [TeamModel]s
 */
class EditTeamViewModel(
    val createForumUseCase: CreateForumUseCase,
    val loadTeamUseCase: LoadTeamWithTeamMembersUseCase,
    val updateTeamUseCase: UpdateTeamUseCase,
    val updateTeamPreferencesUseCase: UpdateTeamUserPreferencesUseCase,
    val schedulers: SchedulerProvider,
    val preferences: UserPreferences,
    val sessionStore: ChatRouter,
    val eventTracker: FirebaseAnalyticsEvents,
    val updateTeamTask: UseCaseExecutor,
    val loadTeamTask: UseCaseExecutor,
    val editMembersTask: UseCaseExecutor
) : BaseChatViewModel() {
    /**
     * Set only by saveTeam, and read by updateMembers for its id, so calling updateMembers before
     * any saveTeam throws UninitializedPropertyAccessException.
     */
    lateinit var teamInfo: TeamModel
    /**
     * Both member lists are replaced wholesale on every saveTeam call, not merged.
     */
    var addedMembers = listOf<ContactModel>()
    var removedMembers = listOf<ContactModel>()

    /**
     * Progress of a forum create / update.
     */
    val creationState = MutableLiveData<TeamCreationState>()
    /**
     * notifyMode and UpdateResultObserver pick one of these two by EditMode. Errors always land on
     * writeState, as null when the exception carries no message.
     */
    val readOnlyState = MutableLiveData<ViewState>()
    val writeState = MutableLiveData<ViewState>()

    val membersState = MutableLiveData<LoadTeamWithTeamMembersUseCase.Result>()
    val errorState = MutableLiveData<Throwable>()

    /**
     * Creates the team when it has no id yet, otherwise updates its user preferences first.
     */
    fun saveTeam(
        team: TeamModel,
        addedMembers: List<ContactModel>,
        removedMembers: List<ContactModel>
    ) {
        // Assigning value is a main-thread-only LiveData call, so saveTeam must run on the main
        // thread.
        creationState.value = TeamCreationState.Loading

        teamInfo = team
        this.addedMembers = addedMembers
        this.removedMembers = removedMembers

        // An id of -1 marks an unsaved team: a new team with id -1 goes to createForumUseCase,
        // while a team with id 42 first updates its preferences.
        when (team.id) {
            -1L -> {
                // Work runs on the io scheduler and results arrive on the main thread, where the
                // observers may assign LiveData values.
                val result = createForumUseCase.run(team)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                val observer = ForumTeamCreationObserver(this)
                result.subscribe(observer)
                // The observer is also the Disposable, so keeping it in subscriptions keeps a
                // handle to cancel the request.
                subscriptions.add(observer)
            }
            else -> {
                val result = updateTeamPreferencesUseCase.run(team)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                val observer = UserPreferencesObserver(this, team)
                result.subscribe(observer)
                subscriptions.add(observer)
            }
        }


    }

    /**
     * Re-posts a success state to the LiveData that matches the given [EditMode].
     */
    fun notifyMode(mode: EditMode){
        // Every mode other than READ_ONLY, WRITE included, is treated as writable here.
        when (mode){
            EditMode.READ_ONLY -> readOnlyState.value = ViewState.Success
            else -> writeState.value = ViewState.Success
        }
    }

    /**
     * The request carries only the team id and the removed members as a set, so duplicate contacts
     * collapse to one. The handler is given 1 here, where updateTeam passes 0.
     */
    fun updateMembers(
        mode: EditMode
    ) = with(
        EditTeamMembersRequest(
            teamInfo.id,
            EditTeamMembersListDM(
                removedMembers.toSet()
            )
        )
    ) {

        editMembersTask.parameters = this
        editMembersTask.execute(
            ForumResultHandler(
                this@EditTeamViewModel, mode,
                1
            )
        )
    }

    /**
     * ComponentHolder.toEntity converts the UI model into the entity the request expects. The
     * outcome reaches a ForumResultHandler with the given mode.
     */
    fun updateTeam(
        model: TeamModel,
        mode: EditMode
    ) = with(
        Request(ComponentHolder.toEntity(model))
    ) {
        updateTeamTask.parameters = this
        updateTeamTask.execute(
            ForumResultHandler(
                this@EditTeamViewModel, mode,
                0
            )
        )
    }

    /** Loads the forum with its members: the result reaches membersState, a failure errorState. */
    fun loadTeamMembers(forumId: Long) {
        val observer = TeamMembersObserver(this)
        loadTeamUseCase.run(forumId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(observer)
        subscriptions.add(observer)
    }
}
