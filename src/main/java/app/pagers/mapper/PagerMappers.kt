/*
 * Maps pager domain models to the pager screens' UI models. Pagers become list items. Users become
 * user models with their role, hospital, speciality and affiliations. Pager conversations become
 * conversation models, each carrying the unread count whose MIM id matches.
 */
package app.pagers.mapper

import app.model.AffiliationUIM
import app.model.HospitalUIM
import app.model.SpecialityUIM
import app.model.UserUIM
import app.model2.PagerDM
import app.model2.UserDM
import com.ixtalia.domain.common.MimConversationsUnreadCountDM
import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.view.model.ui.PagerConversationUIM
import com.ixtalia.ui.model.common.RoleUIM
import pager.PagerConversationItem

/**
 * A missing name or uuid becomes an empty string.
 */
fun PagerDM.toPagerUIM(): PagerConversationItem = PagerConversationItem(name ?: "", uuid ?: "")

/**
 * The hospital model gets the hospital's id and name. Its other arguments are empty strings, false
 * and networkId.toInt().
 */
fun UserDM.toUserUIM(): UserUIM = UserUIM(
    id,
    RoleUIM(role.role, role.description),
    email,
    phone,
    status,
    isBlocked,
    isStarred,
    HospitalUIM(hospital.id, hospital.name, "", false, "", "", networkId.toInt()),
    lastName,
    firstName,
    networkId,
    biography,
    notes,
    hospitalId,
    isGDPRAccepted,
    keepMeUpdated,
    SpecialityUIM(speciality.id, speciality.group, speciality.speciality),
    ArrayList(affiliations.map {
        // Each missing affiliation text field becomes an empty string.
        AffiliationUIM(it.id, it.name ?: "", it.addressLine1 ?: "", it.addressLine2 ?: "", it.addressLine3 ?: "",
            it.town ?: "", it.county ?: "", it.postcode ?: "")
    }),
    gmcNumber
)

/** The conversation with its unread count from the MIM counts (0 when MIM has none for it). */
fun PagerConversationDM.toConversationUIM(unreadCounts: List<MimConversationsUnreadCountDM>): PagerConversationUIM =
    PagerConversationUIM(
        uuid, mimId, pagerUUID, createdAt, subject, callbackNumber, requestor.toUserUIM(), hasRequestorArchived,
        onCallUsers.map { it.toUserUIM() }, hasOnCallUsersArchived,
        unreadCounts.firstOrNull { it.mimId == mimId }?.unreadCount ?: 0
    )

/**
 * Every conversation is matched against the same list of unread counts.
 */
fun List<PagerConversationDM>.toConversationUIMs(unreadCounts: List<MimConversationsUnreadCountDM>): List<PagerConversationUIM> =
    map { it.toConversationUIM(unreadCounts) }
