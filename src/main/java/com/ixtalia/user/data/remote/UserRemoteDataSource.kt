/*
 * Maps domain users to request models, sends them through UserApi and maps the responses back to
 * domain models. Each call reads the client of the wrapped instance as a Lazy<UserApi>, so callers
 * need an instance built with the first constructor around one built from a scope. The API is
 * resolved from the scope on first use and reused afterwards. Every result except avatar deletion
 * is mapped with toDM and then passed to zp.t_2.from.
 */
package com.ixtalia.user.data.remote

import com.ixtalia.api.common.model.AffiliationAM
import com.ixtalia.api.common.model.AvatarAM
import com.ixtalia.api.common.model.InterestAM
import com.ixtalia.api.common.model.RoleAM
import com.ixtalia.api.common.model.SpecialityAM
import com.ixtalia.api.common.model.TokenResponseAM
import com.ixtalia.api.common.model.UpdateUserAM
import com.ixtalia.api.common.model.UserAM
import com.ixtalia.domain.common.AvatarDM
import com.ixtalia.domain.common.TokenResponseDM
import com.ixtalia.user.data.model.AffiliationId
import com.ixtalia.user.data.model.CreateUserAM
import com.ixtalia.user.data.model.InterestId
import k20.Scope
import app.model2.UserDM
import yu.z_2
import zp.Single

@Suppress("UNCHECKED_CAST")
internal class UserRemoteDataSource {

    // Holds either the wrapped data source or the lazily created API client.
    private val client: Any

    /**
     * Wraps another instance; the methods below dereference that instance's client.
     */
    constructor(service: UserRemoteDataSource) {
        client = service
    }

    /**
     * Defers scope.get<UserApi>() until the value is first read, so constructing this instance
     * performs no lookup.
     */
    constructor(scope: Scope) {
        client = lazy { scope.get<UserApi>() }
    }

    fun loadCurrentUser(): Single<UserDM> {
        val mapper = { user: UserAM -> user.toDM() }
        return ((client as UserRemoteDataSource).client as Lazy<UserApi>).value
            .getCurrentUser()
            .map(mapper).let { zp.t_2.from(it) }
    }

    /**
     * Builds the patch body from every editable field of userDM and returns the server's updated
     * user as a domain model. Interests stay null when the user has none, while affiliations are
     * always sent as a list, possibly empty.
     */
    fun updateUser(userDM: UserDM): Single<UserDM> {
        val mapper = { user: UserAM -> user.toDM() }

        // Role and speciality are each sent both as an object and as an id (no speciality object
        // when the user has none, id -1). The hospital is sent both by name and by id.
        val updateUserAM = UpdateUserAM(
            role = RoleAM.from(userDM.role),
            roleId = userDM.role.id,
            gmcNumber = userDM.gmcNumber,
            phone = userDM.phone,
            hospital = userDM.hospital.name,
            lastName = userDM.lastName,
            firstName = userDM.firstName,
            biography = userDM.biography,
            notes = userDM.notes,
            hospitalId = userDM.hospitalId,
            specialityId = userDM.speciality.id,
            speciality = userDM.speciality.takeIf { it.id >= 0 }?.let { SpecialityAM.from(it) },
            affiliations = userDM.affiliations.map { AffiliationAM.from(it) },
            interests = userDM.interests?.map { InterestAM.from(it) },
            showEmail = userDM.showEmail,
            showPhoneNumber = userDM.showPhoneNumber
        )
        return ((client as UserRemoteDataSource).client as Lazy<UserApi>).value
            .updateUser(updateUserAM)
            .map(mapper).let { zp.t_2.from(it) }
    }

    /**
     * Sends the avatar part unchanged and maps the returned AvatarAM to AvatarDM.
     */
    fun uploadAvatar(avatar: z_2): Single<AvatarDM> {
        val mapper = { avatar: AvatarAM -> avatar.toDM() }
        return ((client as UserRemoteDataSource).client as Lazy<UserApi>).value
            .uploadAvatar(avatar)
            .map(mapper).let { zp.t_2.from(it) }
    }

    /**
     * Returns the API's Completable as is, with no mapping and no zp.t_2.from.
     */
    fun deleteAvatar() =
        ((client as UserRemoteDataSource).client as Lazy<UserApi>).value.deleteAvatar()

    /**
     * Registers a new user, authorised by userCreationToken, and returns the mapped token
     * response.
     */
    fun createUser(
        userDM: UserDM,
        userCreationToken: String
    ): Single<TokenResponseDM> {
        val mapper = { userCreationResponseAM: TokenResponseAM ->
            userCreationResponseAM.toDM()
        }
        // Affiliations and interests are sent by id only, and interestsIds is null when
        // userDM.interests is null. A blank GMC number such as "   " is sent as null instead.
        val createUserAM = CreateUserAM(
            email = userDM.email,
            first_name = userDM.firstName,
            last_name = userDM.lastName,
            role = RoleAM.from(userDM.role),
            phone = userDM.phone,
            hospital_id = userDM.hospitalId,
            keep_me_updated = userDM.keepMeUpdated,
            gdpr_accepted = userDM.isGDPRAccepted,
            specialityId = userDM.speciality.id,
            affiliationsIds = userDM.affiliations.map { AffiliationId(it.id) },
            interestsIds = userDM.interests?.map { InterestId(it.id) },
            gmcNumber = userDM.gmcNumber.takeUnless { it.isBlank() },
            roleId = userDM.role.id
        )

        return ((client as UserRemoteDataSource).client as Lazy<UserApi>).value
            .createUser(userCreationToken, createUserAM)
            .map(mapper).let { zp.t_2.from(it) }
    }
}
