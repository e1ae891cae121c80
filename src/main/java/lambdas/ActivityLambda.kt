package lambdas

import uk.co.lanridor.screen.editchat.team.model.ShareLinkData
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import java.time.LocalDateTime

/**
 * A callback on an activity; kind 4: the edit team screen's invite link is ready, so the link with
 * its expiry (value) becomes the share data the screen shows.
 */
class ActivityLambda(val kind: Int, val activity: Any, val value: Any?) : (String) -> Unit {
    override fun invoke(link: String) {
        when (kind) {
            else -> (activity as EditTeamActivity).viewModel.savedState.value =
                ShareLinkData(link, value as LocalDateTime)
        }
    }
}
