package mappers

import app.model2.HospitalDM
import app.model2.TeamDM
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.domain.common.TeamSettingsDM
import settings.NotificationSetting
import uk.co.lanridor.data.model.ui.TeamModel

/**
 * The edit team screen's team as the domain team the team info update sends. Values the screen's
 * model does not hold (modification time, daily reports, hospital location) are left empty.
 */
fun TeamModel.toTeamDM(): TeamDM {
    val details = publicDetails
    val hospital = details?.hospital
    val ids = userIds ?: emptySet()
    return TeamDM(
        id, 0L, name ?: "", avatar?.toString() ?: "", mimConversationId ?: "",
        false, "", discoverable,
        PublicDataDM(
            details?.keywordsInput ?: "", details?.tips ?: "", details?.isEnabled ?: false,
            hospital?.id ?: 0L, HospitalDM(hospital?.id ?: 0L, hospital?.name ?: "", "", false, "", "", 0),
            details?.resolvedIssues ?: 0, (details?.averageResponseTime ?: 0).toLong()
        ),
        TeamSettingsDM(
            userPreferences?.conversationNotifications ?: NotificationSetting.NORMAL,
            userPreferences?.adviceNotifications ?: NotificationSetting.NORMAL
        ),
        ids.map { it.toString() }, ids.size, autoAccept
    )
}
