package uk.co.lanridor.screen.userprofile

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.routing.ChatRouter
import app.settings.ScopeProvider
import app.ui3.ChatViewHolderUtils
import com.ixtalia.preferences.UserPreferences
import injection.ComponentRegistry
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import kotlinx.collections.immutable.toImmutableList
import nl.StringProvider
import profileui.setAffiliationsContent
import profileui.setInterestsContent
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.model.ui.InterestModel
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.data.model.usecase.users.LoadTeamsParams
import uk.co.lanridor.screen.userprofile.model.UserWithTeams
import uk.co.lanridor.usecase.mim.GetExistingConversationUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import uk.co.lanridor.usecase.users.IsUserADoctorUseCase
import uk.co.lanridor.usecase.users.LoadTeamsUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase
import wq.IoSchedulers

/**
 * Loads the shown user with the user's teams (LoadDetailsObserver fills the screen) and holds what
 * the screen's buttons read: the user, the name a new direct conversation gets, and whether the
 * user's organisation was changed from here.
 */
class UserProfilePresenter(
    @JvmField val view: UserProfileActivity.UserProfileView,
    @JvmField val userId: Long,
    val loadUserUseCase: LoadUserUseCase,
    val getUsersStatusesUseCase: GetUsersStatusesUseCase,
    @JvmField val getExistingConversationUseCase: GetExistingConversationUseCase,
    @JvmField val userPreferences: UserPreferences,
    val chatViewHolderUtils: ChatViewHolderUtils,
    val loadTeamsUseCase: LoadTeamsUseCase,
    /** Whether a role section is a doctor's; the GMC number shows only for those. */
    @JvmField val sectionFilter: IsUserADoctorUseCase,
    val chatRouter: ChatRouter
) {
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val scopeProvider: ScopeProvider = ComponentRegistry.get(ScopeProvider::class.java)

    /** The resources the name format reads (the order and delimiter of name parts). */
    @JvmField
    val nameOrder: StringProvider = ComponentRegistry.get(StringProvider::class.java)

    @JvmField
    var userModel: UserModel? = null

    @JvmField
    var filteredTeams: List<*> = emptyList<TeamModel>()

    /** The shown user's formatted name; set for other users once loaded. */
    @JvmField
    var fullName: String? = null

    @JvmField
    var organisationUpdated = false

    /** The loaded user; only read once the profile has loaded. */
    val user: UserModel
        get() = userModel!!

    val title: String?
        get() = fullName

    /** Loads the profile and the user's teams; the screen shows progress until they arrive. */
    fun start() {
        view.progressBar!!.visibility = View.VISIBLE
        view.mainContainer!!.visibility = View.GONE
        val user = loadUserUseCase.run(userId)
        val teams = loadTeamsUseCase.run(LoadTeamsParams(0, userId, null))
        val observer = Single.zip(user, teams, BiFunction<UserModel, List<TeamModel>, UserWithTeams> { loaded, userTeams ->
            UserWithTeams(loaded, userTeams)
        })
            .subscribeOn(IoSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LoadDetailsObserver(this, userId))
        disposables.add(observer)
    }

    /** Cancels the loads still running. */
    fun stop() {
        disposables.clear()
    }

    fun retry() = start()

    fun displayAffiliations(affiliations: List<AffiliationModel>?) {
        val items = affiliations.orEmpty()
        view.affiliationsComposeView!!.setAffiliationsContent(
            items.toImmutableList(), R.string.settings_edit_user_profile_affiliations_hint, items.isEmpty(),
            R.string.user_profile_see_more, false
        ) {}
    }

    fun displayInterests(interests: List<InterestModel>?) {
        val items = interests.orEmpty()
        view.interestsComposeView!!.setInterestsContent(
            items.toImmutableList(), R.string.settings_edit_user_profile_interests_hint, items.isEmpty(),
            R.string.user_profile_see_more, false
        ) {}
    }

    /** The teams the user can be asked for advice in, by name; the section hides when there are none. */
    fun displayTeams(teams: List<*>) {
        val names = teams.filterIsInstance<TeamModel>().map { it.name }
        val visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
        view.askAdviceTeamsTitleView!!.visibility = visibility
        view.askAdviceTeamsComposeView!!.visibility = visibility
        view.askAdviceTeamsComposeView!!.setContent {
            Column {
                names.forEach { Text(it, style = MaterialTheme.typography.body1) }
            }
        }
    }
}
