/*
 * Converts pager API models into domain models, and two domain request models into API models.
 * Nullable API fields get defaults: orEmpty for strings, false for most booleans, orZero or
 * parseLong for numbers. Absent nested objects (team, public data, team settings, hospital, user,
 * role) become fixed placeholders, most of them built by the private empty builders.
 * PagerConversationsAM.toDM is the widest entry point. It fans out to the pager and conversation
 * list mappers, which in turn map shifts, users, teams, public data and hospitals.
 */
package uk.co.lanridor.data.pagers.remote

import com.ixtalia.api.common.model.CreatePagerAM
import com.ixtalia.api.common.model.HospitalAM
import com.ixtalia.api.common.model.PagerAM
import com.ixtalia.api.common.model.PagerConversationAM
import com.ixtalia.api.common.model.PagerConversationRequestAM
import com.ixtalia.api.common.model.PagerConversationsAM
import com.ixtalia.api.common.model.PagerShiftAM
import com.ixtalia.api.common.model.PublicDataAM
import com.ixtalia.api.common.model.RoleAM
import com.ixtalia.api.common.model.TeamAM
import com.ixtalia.api.common.model.TeamSettingsAM
import com.ixtalia.api.common.model.UserAM
import com.ixtalia.api.common.model.toDM
import com.ixtalia.domain.common.MimConversationsUnreadCountDM
import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.domain.common.PagerShiftDM
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.domain.common.TeamSettingsDM
import com.ixtalia.pagers.domain.model.CreatePagerDM
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM
import com.ixtalia.pagers.domain.model.PagerConversationsDM
import mappers.toSummary
import app.model2.HospitalDM
import app.model2.HospitalSummary
import app.model2.PagerDM
import app.model2.RoleDM
import app.model2.TeamDM
import app.model2.UserDM
import notification.NotificationType
import numbers.orZero
import parsing.parseLong
import uk.co.lanridor.zaldemex.model.MimConversation

/**
 * Placeholder for an absent hospital, with zero ids and empty strings; it is also nested inside
 * the empty public data.
 */
private fun emptyHospitalDM() =
    HospitalDM(
            id = 0,
            name = EMPTY_STRING,
            radius = EMPTY_STRING,
            isDeleted = false,
            latitude = EMPTY_STRING,
            longitude = EMPTY_STRING,
            networkId = 0
        )

/**
 * Placeholder used for a null PublicDataAM and inside the empty team: disabled, with zero counts
 * and the empty hospital.
 */
private fun emptyPublicDataDM() =
    PublicDataDM(
            keywordsInput = EMPTY_STRING,
            tips = EMPTY_STRING,
            isEnabled = false,
            hospitalId = 0,
            hospital = emptyHospitalDM(),
            resolvedIssues = 0,
            averageResponseTime = 0
        )

/**
 * Returned when a team is null; each call builds new nested placeholders through the other empty
 * builders.
 */
private fun emptyTeamDM() =
    TeamDM(
            id = 0,
            modifiedAt = 0,
            name = EMPTY_STRING,
            avatar = EMPTY_STRING,
            mimId = EMPTY_STRING,
            hasDailyReports = false,
            publicDataId = EMPTY_STRING,
            publicData = emptyPublicDataDM(),
            isDiscoverable = false,
            teamSettings = emptyTeamSettingsDM(),
            memberCount = 0,
            userIds = emptyList(),
            autoAccept = false
        )

/**
 * Both fields are NORMAL, which matches the fallback of mapNotificationType for null or unknown
 * values.
 */
private fun emptyTeamSettingsDM() =
    TeamSettingsDM(
            adviceNotifications = NotificationType.NORMAL,
            conversationNotifications = NotificationType.NORMAL
        )

/**
 * Sets only id, hospital summary and networkId; every other UserDM field keeps its constructor
 * default.
 */
private fun emptyUserDM() =
    UserDM(
            id = 0,
            hospital = HospitalSummary(id = 0, name = EMPTY_STRING),
            networkId = 0
        )

private const val EMPTY_STRING = ""

/**
 * Each entry goes through MimConversation.toDM below, keeping only mimId and unreadCount.
 */
fun List<MimConversation>.ListMimConversationToMimConversationUnreadCountDM() =
    map { it.toDM() }

fun List<PagerConversationAM>.ListPagerConversationAMtoDM() = map { it.toDM() }

/**
 * Maps each PagerAM through PagerAM.toDM, so every resulting pager has id -1.
 */
fun List<PagerAM>.ListPagerDMtoAM() = map { it.toDM() }

fun List<PagerShiftAM>.ListShiftAMtoDM() = map { it.toDM() }

/**
 * Accepts a null receiver: null and empty both give an empty list, and otherwise each user goes
 * through the nullable UserAM mapper.
 */
fun List<UserAM>?.ListUserAMtoDM() =
    if (!isNullOrEmpty()) map { am -> am.toDM() } else emptyList()

/**
 * The domain callBackNumber goes into the API field call_back_number.
 */
fun PagerConversationRequestDM.toAM() =
    PagerConversationRequestAM(
        subject = subject,
        call_back_number = callBackNumber
    )

fun MimConversation.toDM() =
    MimConversationsUnreadCountDM(
        mimId = mimId,
        unreadCount = unreadCount
    )

fun CreatePagerDM.toAM() =
    CreatePagerAM(
        name = name,
        description = description
    )

/**
 * A null requestor becomes the minimal placeholder user, and null onCallUsers becomes an empty
 * list; both archive flags default to false.
 */
fun PagerConversationAM.toDM() =
    PagerConversationDM(
        uuid = uuid.orEmpty(),
        mimId = mimId.orEmpty(),
        pagerUUID = pagerUUID.orEmpty(),
        createdAt = createdAt.parseLong(),
        subject = subject.orEmpty(),
        callbackNumber = callbackNumber.orEmpty(),
        requestor = requestor.toDM(),
        hasRequestorArchived = hasRequestorArchived ?: false,
        onCallUsers = onCallUsers.ListUserAMtoDM(),
        hasOnCallUsersArchived = hasOnCallUsersArchived ?: false
    )

/**
 * The id is set to -1 here rather than read from the API model. Null or empty shifts give an empty
 * list, and a null team gives the empty team placeholder.
 */
fun PagerAM.toDM() =
    PagerDM(
        id = -1,
        uuid = uuid.orEmpty(),
        name = name.orEmpty(),
        description = description.orEmpty(),
        createdAt = createdAt.parseLong(),
        shifts = if (!shifts.isNullOrEmpty()) shifts!!.ListShiftAMtoDM() else emptyList(),
        team = team.toDM()
    )

/**
 * A null team maps to the empty placeholder. memberCount follows userIds: null or empty gives 0,
 * and three ids give 3.
 */
fun TeamAM?.toDM() =
    this?.let {
        // The API ids are Longs turned into strings, so [5, 12] becomes ["5", "12"].
        TeamDM(
            id = it.id.parseLong(),
            modifiedAt = it.modifiedAt.parseLong(),
            name = it.name.orEmpty(),
            avatar = it.avatar.orEmpty(),
            mimId = it.mimId.orEmpty(),
            hasDailyReports = it.hasDailyReports ?: false,
            publicDataId = it.publicDataId.orEmpty(),
            isDiscoverable = it.isDiscoverable ?: false,
            publicData = it.publicData.toDM(),
            teamSettings = it.teamSettings.toDM(),
            userIds = it.userIds.orEmpty().map(Long::toString),
            memberCount = if (it.userIds.isNullOrEmpty()) 0 else it.userIds?.size.orZero(),
            autoAccept = it.autoAccept ?: false
        )
    } ?: emptyTeamDM()

/**
 * Both fields go through mapNotificationType, and a null settings object gives NORMAL for each.
 */
private fun TeamSettingsAM?.toDM() =
    this?.let {
        TeamSettingsDM(
            adviceNotifications = mapNotificationType(it.adviceNotifications),
            conversationNotifications = mapNotificationType(it.conversationNotifications)
        )
    } ?: emptyTeamSettingsDM()

/**
 * isEnabled is copied with no default, while numeric fields use parseLong or orZero; a null object
 * gives the empty public data.
 */
private fun PublicDataAM?.toDM() =
    this?.let {
        PublicDataDM(
            keywordsInput = it.keywordsInput.orEmpty(),
            tips = it.tips.orEmpty(),
            isEnabled = it.isEnabled,
            hospitalId = it.hospitalId.parseLong(),
            hospital = it.hospital.toDM(),
            resolvedIssues = it.resolvedIssues.orZero(),
            averageResponseTime = it.averageResponseTime.parseLong()
        )
    } ?: emptyPublicDataDM()

/**
 * Matching ignores case, so "critical" and "Critical" both give CRITICAL; null, "" or an unknown
 * value such as "LOUD" give NORMAL.
 */
private fun mapNotificationType(type: String?) =
    if (type.isNullOrEmpty()) NotificationType.NORMAL
    else when {
        type.equals("NORMAL", ignoreCase = true) -> NotificationType.NORMAL
        type.equals("CRITICAL", ignoreCase = true) -> NotificationType.CRITICAL
        type.equals("OVERRIDE", ignoreCase = true) -> NotificationType.OVERRIDE
        type.equals("SILENCED", ignoreCase = true) -> NotificationType.SILENCED
        type.equals("MUTED", ignoreCase = true) -> NotificationType.MUTED
        else -> NotificationType.NORMAL
    }

/**
 * A null hospital gives the empty placeholder, and a missing isDeleted counts as false.
 */
private fun HospitalAM?.toDM() =
    this?.let {
        HospitalDM(
            id = it.id.parseLong(),
            name = it.name.orEmpty(),
            radius = it.radius.orEmpty(),
            isDeleted = it.isDeleted ?: false,
            latitude = it.latitude.orEmpty(),
            longitude = it.longitude.orEmpty(),
            networkId = it.networkId.orZero()
        )
    } ?: emptyHospitalDM()

/**
 * assignedAt stays a string while unassignedAt is parsed to a number; a null user gives the
 * minimal placeholder user.
 */
private fun PagerShiftAM.toDM() =
    PagerShiftDM(
        uuid = uuid.orEmpty(),
        user = user.toDM(),
        assignedAt = assignedAt.orEmpty(),
        unassignedAt = unassignedAt.parseLong()
    )

/**
 * Unlike the other booleans, isGDPRAccepted and keepMeUpdated default to true when missing. The
 * hospital summary is built from the whole UserAM through toSummary.
 */
private fun UserAM?.toDM() =
    this?.let {
        UserDM(
            id = it.id.parseLong(),
            role = it.role.toDM(),
            email = it.email.orEmpty(),
            phone = it.phone.orEmpty(),
            status = it.status.orEmpty(),
            isBlocked = it.isBlocked ?: false,
            isStarred = it.isStarred ?: false,
            hospital = it.toSummary(),
            firstName = it.firstName.orEmpty(),
            lastName = it.lastName.orEmpty(),
            networkId = it.networkId.parseLong(),
            biography = it.biography.orEmpty(),
            notes = it.notes.orEmpty(),
            hospitalId = it.hospitalId.parseLong(),
            isGDPRAccepted = it.isGDPRAccepted ?: true,
            keepMeUpdated = it.keepMeUpdated ?: true,
            speciality = it.speciality.toDM(),
            affiliations = it.affiliations.toDM(),
            gmcNumber = it.gmcNumber.orEmpty()
        )
    } ?: emptyUserDM()

/**
 * An absent role gets the empty RoleDM.
 */
private fun RoleAM?.toDM() =
    this?.let {
        RoleDM(
            role = it.role.orEmpty(),
            description = it.description.orEmpty(),
            section = it.section.orEmpty()
        )
    } ?: RoleDM()

/**
 * Each of the three lists gives an empty list when it is null or empty and is mapped otherwise;
 * the inbound and outbound lists share one conversation mapper.
 */
fun PagerConversationsAM.toDM() =
    PagerConversationsDM(
        onCallPager = if (!onCallPager.isNullOrEmpty()) onCallPager!!.ListPagerDMtoAM() else emptyList(),
        onCallPagerInboundConversation = if (!onCallPagerInboundConversation.isNullOrEmpty()) onCallPagerInboundConversation!!.ListPagerConversationAMtoDM() else emptyList(),
        onCallPagerOutboundConversation = if (!onCallPagerOutboundConversation.isNullOrEmpty()) onCallPagerOutboundConversation!!.ListPagerConversationAMtoDM() else emptyList()
    )
