package app.editteam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtalia.domain.common.TeamTokenDM
import com.ixtalia.team.data.remote.TeamInvitationApi
import io.reactivex.Scheduler
import linking.LinkGenerator
import schedulers.AppSchedulers
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import java.util.WeakHashMap

// The invite-link flow's names as EditTeamActionHandler reads them.

/** The team's invitation token request. */
fun TeamInvitationApi.getTeamToken(teamId: Long) = fetchInvitation(teamId)

/** The team invitation API the token use case calls. */
class TeamTokenRepository(val api: TeamInvitationApi)

val TeamTokenDM.expirationDate: Long get() = expiryDate

fun AppSchedulers.backgroundScheduler(): Scheduler = io

/** postValue, under the short name the handler uses. */
fun <T> MutableLiveData<T>.k(value: T) = postValue(value)

/** The current value. */
fun <T> LiveData<T>.d(): T? = value

private val linkGenerators = WeakHashMap<EditTeamActivity, Lazy<LinkGenerator>>()

/** The screen's link generator, one per activity. */
val EditTeamActivity.linkGenerator: Lazy<LinkGenerator>
    get() = synchronized(linkGenerators) { linkGenerators.getOrPut(this) { lazy { LinkGenerator() } } }
