/*
 * Serves as one callback and mapping object for many pager operations, with the integer kind
 * choosing how target is cast and used. The accept methods hand a value or payload to target,
 * while apply_2 turns a raw response or a Throwable into one operation's result type. Many kinds
 * pair up: one runs a ResultMapper over a response, and the next sorts a failure into a
 * network-error value or an ErrorUnknown holding the throwable. A target of the wrong type for its
 * kind fails at the cast.
 */
package pagers

import androidx.camera.core.impl.m_2
import assignresults.AssignPagerNetworkError
import assignresults.AssignPagerResult
import callbacks.ResultCallback
import com.ixtalia.pagers.domain.usecase.ArchiveAPagerConversationUseCase
import com.ixtalia.pagers.domain.usecase.CreatePagerUseCase
import com.ixtalia.pagers.domain.usecase.LoadArchivedPagerConversationsUseCase
import com.ixtalia.pagers.domain.usecase.LoadMIMConversationsUnreadCountUseCase
import com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase
import com.ixtalia.pagers.domain.usecase.SendFirstPagerConversationToMimUseCase
import com.ixtalia.pagers.domain.usecase.UnassignPagerUseCase
import com.ixtalia.search.domain.usecases.AssignPagerUseCase
import dispatch.Dispatcher
import eq.c_2
import eq.d_2
import errors.ThrowableUtils
import kotlin.jvm.internal.j
import mappers.ResultMapper
import or.k
import pagerresults.ArchivePagerConversationNetworkError
import pagerresults.CreatePagerConflict
import pagerresults.CreatePagerNetworkError
import pagerresults.CreatePagerResult
import pagerresults.LoadArchivedConversationsNetworkError
import pagerresults.LoadArchivedConversationsResult
import pagerresults.LoadMIMUnreadCountNetworkError
import pagerresults.LoadMIMUnreadCountResult
import pagerresults.LoadPagersResult
import pagerresults.SendFirstPagerConversationToMimNetworkError
import pagerresults.SendFirstPagerConversationToMimSuccess
import pagerresults.SendPagerConversationNetworkError
import pagerresults.SendPagerResult
import pagerresults.UnassignPagerNetworkError
import pagerresults.UnassignPagerResult
import payload.BytePayload
import payload.PayloadFormat
import retrofit2.HttpException
import uk.co.lanridor.data.pagers.remote.PagersApiDS
import uk.co.lanridor.data.pagers.repository.PagersRepositoryImpl

/**
 * Shared callback for the pager flows; [kind] selects what [target] is and how a value is handled.
 */
class PagerDispatcher(
    val kind: Int,
    val target: Any,
) : d_2<Any, Any>, c_2<Any> {

    /**
     * Stores function under kind 16, which accept later casts back to k; the cast to j throws
     * unless function is also a j.
     */
    constructor(function: k) : this(16, function as j)

    /**
     * Ignores kind: wraps bytes in a BytePayload with PayloadFormat.DEFAULT and a null third
     * argument, then passes it to e0 with a new Dispatcher(19), so target must be the m_2 from
     * androidx.camera.core.impl.
     */
    fun accept(bytes: ByteArray) {
        (target as m_2).e0(BytePayload(bytes, PayloadFormat.DEFAULT, null), Dispatcher(19))
    }

    /**
     * Forwards value unchanged: kinds 14, 19, 22 and 25 need a ResultCallback, kind 16 needs a k,
     * and kinds 5, 8 and 11 plus every unlisted kind need an androidx.room.m_2.
     */
    override fun accept(value: Any) {
        when (kind) {
            5 -> (target as androidx.room.m_2).invoke(value)
            8 -> (target as androidx.room.m_2).invoke(value)
            11 -> (target as androidx.room.m_2).invoke(value)
            14 -> (target as ResultCallback).invoke(value)
            16 -> (target as j as k).invoke(value)
            19 -> (target as ResultCallback).invoke(value)
            22 -> (target as ResultCallback).invoke(value)
            25 -> (target as ResultCallback).invoke(value)
            else -> (target as androidx.room.m_2).invoke(value)
        }
    }

    /**
     * Error kinds cast value to Throwable and throw ClassCastException for anything else, while
     * mapping kinds hand value to the mapper uncast.
     */
    override fun apply_2(value: Any): Any {
        // Any kind without a branch, such as 3 or an accept-only kind like 5, falls to the else
        // case and is mapped with PagersRepositoryImpl.mapAllPagerConversations.
        return when (kind) {
            // Kinds 0 to 2 delegate to static PagersApiDS helpers, with target as the mapper, and
            // return whatever those helpers produce.
            0 -> PagersApiDS.mapUnassignedPager(target as ResultMapper, value)
            1 -> PagersApiDS.mapArchivedConversations(target as ResultMapper, value)
            2 -> PagersApiDS.mapOnCallConversations(target as ResultMapper, value)
            // ThrowableUtils.isNetworkError decides the split: network failures become the fixed
            // ArchivePagerConversationNetworkError value, and any other throwable is wrapped in
            // ErrorUnknown so the cause is kept.
            4 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    ArchivePagerConversationNetworkError
                } else {
                    ArchiveAPagerConversationUseCase.Result.ErrorUnknown(error)
                }
            }
            6 -> (target as ResultMapper).invoke(value) as CreatePagerResult
            // Checks run in order, so a network error is reported as such even when it is an
            // HttpException; otherwise status 409 gives CreatePagerConflict, while status 500 or a
            // non-HTTP error gives ErrorUnknown.
            7 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    CreatePagerNetworkError
                } else if (error is HttpException) {
                    // HTTP 409 is reported as a conflict
                    if (ThrowableUtils.httpStatusCode(error) == 409) {
                        CreatePagerConflict
                    } else {
                        CreatePagerUseCase.Result.ErrorUnknown(error)
                    }
                } else {
                    CreatePagerUseCase.Result.ErrorUnknown(error)
                }
            }
            9 -> (target as ResultMapper).invoke(value) as LoadArchivedConversationsResult
            // Kinds 10, 13, 18, 21, 24 and 27 repeat the kind 4 split, each with its own
            // operation's network-error value and ErrorUnknown type.
            10 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    LoadArchivedConversationsNetworkError
                } else {
                    LoadArchivedPagerConversationsUseCase.Result.ErrorUnknown(error)
                }
            }
            12 -> (target as ResultMapper).invoke(value) as LoadMIMUnreadCountResult
            13 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    LoadMIMUnreadCountNetworkError
                } else {
                    LoadMIMConversationsUnreadCountUseCase.Result.ErrorUnknown(error)
                }
            }
            15 -> (target as ResultMapper).invoke(value) as LoadPagersResult
            17 -> (target as ResultMapper).invoke(value) as SendPagerResult
            18 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    SendPagerConversationNetworkError
                } else {
                    SendAPagerConversationUseCase.Result.ErrorUnknown(error)
                }
            }
            // The mapper's result is discarded: if the mapper returns without throwing, the
            // outcome is always SendFirstPagerConversationToMimSuccess.
            20 -> {
                (target as ResultMapper).invoke(value)
                SendFirstPagerConversationToMimSuccess
            }
            21 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    SendFirstPagerConversationToMimNetworkError
                } else {
                    SendFirstPagerConversationToMimUseCase.Result.ErrorUnknown(error)
                }
            }
            23 -> (target as ResultMapper).invoke(value) as UnassignPagerResult
            24 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    UnassignPagerNetworkError
                } else {
                    UnassignPagerUseCase.Result.ErrorUnknown(error)
                }
            }
            26 -> (target as ResultMapper).invoke(value) as AssignPagerResult
            27 -> {
                val error = value as Throwable
                if (ThrowableUtils.isNetworkError(error)) {
                    AssignPagerNetworkError
                } else {
                    AssignPagerUseCase.Result.ErrorUnknown(error)
                }
            }
            else -> PagersRepositoryImpl.mapAllPagerConversations(target as ResultMapper, value)
        }
    }
}
