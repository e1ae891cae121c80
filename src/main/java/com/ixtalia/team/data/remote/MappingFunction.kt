/*
 * Packs many unrelated one-argument callbacks into one class, picked by the type number given at
 * construction. invoke switches on that number and casts the untyped argument to the type its case
 * expects. Depending on the case, it then maps the argument to a domain object, reads a property
 * from it, or logs and returns Unit. Callers must pair each number with a matching argument,
 * because a mismatch throws ClassCastException. Any number without its own case, negative ones
 * included, takes the final entity-mapping branch.
 */
package com.ixtalia.team.data.remote

import android.content.res.Configuration
import android.content.res.Resources
import androidx.room.n0_2
import applog.AppLog
import booleans.orFalse
import com.ixtalia.api.common.model.AvatarAM
import com.ixtalia.api.common.model.TeamAM
import com.ixtalia.api.common.model.TokenResponseAM
import com.ixtalia.api.common.model.UserAM
import com.ixtalia.cards.data.remote.AssigneeJsonAdapter
import com.ixtalia.domain.common.AvatarDM
import com.ixtalia.domain.common.TokenResponseDM
import com.ixtalia.images.domain.usecase.PostImageUseCase
import images.Image2
import items.ItemIterable
import java.util.concurrent.TimeUnit
import logging.Logger2
import app.model2.DomainEntity
import app.model2.TeamDM
import app.model2.UserDM
import numbers.orZero
import org.json.JSONObject
import app.search2.FilteredSearchPagingSource
import app.search2.PopularFilteredSearchPagingSource
import app.search2.PopularSearchPagingSource
import app.search2.SearchMatchesSource
import app.search2.SearchPlayersSource
import app.search2.SearchTeamsSource
import retry.RetryHandler
import app.di4.SnackbarUtils
import users.UserMapper
import zp.e_2

/**
 * type never changes after construction, so each instance always runs the same branch.
 */
class MappingFunction(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> return n0_2.I(p1 as TeamAM)
            1 -> return UserMapper.toDomain(p1 as UserAM)
            2 -> {
                val am = p1 as TokenResponseAM
                // A missing token becomes an empty string, while the expiry time and the
                // user-exists flag go through orZero and orFalse.
                val userCreationToken = am.userCreationToken ?: ""
                val accessToken = am.accessToken ?: ""
                val refreshToken = am.refreshToken ?: ""
                val tokenExpiryTime = am.tokenExpiryTime.orZero()
                val doesUserExist = am.doesUserExists.orFalse()
                // The constructor takes the user-exists flag second, before the access token, so
                // its argument order differs from the order the values are read above.
                return TokenResponseDM(userCreationToken, doesUserExist, accessToken, tokenExpiryTime, refreshToken)
            }
            3 -> {
                val am = p1 as AvatarAM
                return AvatarDM(am.key, am.url)
            }
            // Same mapping as case 1.
            4 -> return UserMapper.toDomain(p1 as UserAM)
            // Masking keeps only the night bits, and only UI_MODE_NIGHT_YES counts as night, so the
            // "no" and "undefined" values both give false.
            5 -> {
                val resources = p1 as Resources
                // Night mode bits of the current UI mode
                return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            // Each of cases 6 to 8 hands the cast argument to a single call: parse an assignee,
            // wrap an image in a Success result, or return an iterator.
            6 -> return AssigneeJsonAdapter.parseAssignee(p1 as JSONObject)
            7 -> return PostImageUseCase.Result.Success(p1 as Image2)
            8 -> return (p1 as ItemIterable).iterator()
            // Unlike the casting branches, this one accepts null and returns true only for a null
            // argument.
            9 -> return p1 == null
            // Ignores its argument, writes one log line and returns Unit, so it can stand wherever
            // a value-returning callback is required.
            10 -> {
                val logger = AppLog.logger
                logger.tag("PostponedMimDisconnectController")
                logger.log(3, null, "Received appGoingToBackground. Will disconnect from MIM after 5 seconds")
                return Unit
            }
            // Ignores its argument and logs through Logger2 instead of AppLog.
            11 -> {
                Logger2.log(
                    "StartedActivitiesListener",
                    "Didn't set user to unavailable state\nbut user went to background\n- he won't get notifications until he\ndisconnects in PostponedMimDisconnectService\n"
                )
                return Unit
            }
            // Ignores its argument and passes one second to e_2.k. Case 15 gives a MappingFunction
            // of this type to RetryHandler.
            12 -> return e_2.k(1L, TimeUnit.SECONDS)
            // Cases 13, 14 and 16 log the Throwable argument under the same tag and differ only in
            // their message. Any other argument throws ClassCastException.
            13 -> {
                val logger = AppLog.logger
                logger.tag("StartedActivitiesListener")
                logger.log(6, p1 as Throwable, "Error when syncing conversations on come back from background")
                return Unit
            }
            14 -> {
                val logger = AppLog.logger
                logger.tag("StartedActivitiesListener")
                logger.log(6, p1 as Throwable, "Error when connecting on comeback from background")
                return Unit
            }
            // Every error is retried after a one second delay
            15 -> return (p1 as e_2<*>).d<Any?>(
                RetryHandler(
                    6,
                    MappingFunction(12)
                ), e_2.c, e_2.c
            )
            16 -> {
                val logger = AppLog.logger
                logger.tag("StartedActivitiesListener")
                logger.log(6, p1 as Throwable, "Error when reauthenticating on come back from background")
                return Unit
            }
            // UserDM is tested before TeamDM, and any other DomainEntity goes to mapEntity. For
            // example, a TeamDM input reaches mapTeam. Cases 18, 20, 22, 24 and 26 and the
            // fallback repeat this dispatch, and a non-DomainEntity argument throws.
            17 -> return if ((p1 as DomainEntity) is UserDM) SnackbarUtils.mapUser(p1 as UserDM) else (if (p1 is TeamDM) {
                SnackbarUtils.mapTeam(
                    p1
                )
            } else SnackbarUtils.mapEntity(p1))
            18 -> return if ((p1 as DomainEntity) is UserDM) SnackbarUtils.mapUser(p1 as UserDM) else (if (p1 is TeamDM) {
                SnackbarUtils.mapTeam(
                    p1
                )
            } else SnackbarUtils.mapEntity(p1))
            // Returns the source's loading-state LiveData instead of mapping a value. Cases 21 and
            // 28 do the same for player and match sources.
            19 -> return (p1 as SearchTeamsSource).loadingStateLiveData
            20 -> return if ((p1 as DomainEntity) is UserDM) SnackbarUtils.mapUser(p1 as UserDM) else (if (p1 is TeamDM) {
                SnackbarUtils.mapTeam(
                    p1
                )
            } else SnackbarUtils.mapEntity(p1))
            21 -> return (p1 as SearchPlayersSource).loadingStateLiveData
            22 -> return if ((p1 as DomainEntity) is UserDM) SnackbarUtils.mapUser(p1 as UserDM) else (if (p1 is TeamDM) {
                SnackbarUtils.mapTeam(
                    p1
                )
            } else SnackbarUtils.mapEntity(p1))
            // Reads the initial state of a filtered paging source. Case 25 does the same for the
            // popular filtered source, and case 27 reads loadState instead.
            23 -> return (p1 as FilteredSearchPagingSource).initialState
            24 -> return if ((p1 as DomainEntity) is UserDM) SnackbarUtils.mapUser(p1 as UserDM) else (if (p1 is TeamDM) {
                SnackbarUtils.mapTeam(
                    p1
                )
            } else SnackbarUtils.mapEntity(p1))
            25 -> return (p1 as PopularFilteredSearchPagingSource).initialState
            26 -> return if ((p1 as DomainEntity) is UserDM) SnackbarUtils.mapUser(p1 as UserDM) else (if (p1 is TeamDM) {
                SnackbarUtils.mapTeam(
                    p1
                )
            } else SnackbarUtils.mapEntity(p1))
            27 -> return (p1 as PopularSearchPagingSource).loadState
            28 -> return (p1 as SearchMatchesSource).loadingStateLiveData
            else -> return if ((p1 as DomainEntity) is UserDM) SnackbarUtils.mapUser(p1 as UserDM) else (if (p1 is TeamDM) {
                SnackbarUtils.mapTeam(
                    p1
                )
            } else SnackbarUtils.mapEntity(p1))
        }
    }
}
