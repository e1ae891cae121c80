/*
 * Runs one of several remote operations, picked by the caseIndex fixed at construction, and
 * reports the outcome to a UseCaseCallback. Each call to execute reads the shared request field
 * and casts it, along with dependency, to the types the chosen branch needs. It then builds a call
 * through the matching remote source or API and passes the result through mapping and handling
 * functions. Finally it applies the schedulers from schedulers and subscribes a CallbackConsumer
 * wrapped around the callback, with the observer handed to compositeDisposable. The request must
 * be set, through setRequest, the field or the two-argument execute, before execute(callback)
 * runs.
 */
package app.saver

import app.dispatch.ResultFunction
import app.dispatch.UseCaseResultFunction
import com.ixtalia.advice.chat.data.remote.TelneRixRemoteSource
import com.ixtalia.domain.common.EditTeamMembersListDM
import com.ixtalia.files.domain.usecase.DeleteFileUseCase
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.team.domain.usecase.UpdateTeamUseCase
import com.ixtalia.user.data.remote.UserRemoteDataSource
import com.ixtalia.user.domain.usecases.UpdateUserUseCase
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase
import com.veldevex.api.common.model.CreateRoomRequestAM
import com.veldevex.api.common.model.CreateRoomResponseAM
import com.veldevex.api.common.model.RoomMode
import network.providers.FileApiProvider
import f7.TeamMembersFunction
import app.persistence.queries.TeamMapper
import app.dispatch4.AddTeamMembersRequest
import app.dispatch4.RemoveTeamMembersRequest
import app.dispatch4.TeamFunction
import java.io.File
import app.viewmodel.Mapping
import lh.RemoteRepository
import dispatch.UserUseCaseFunction
import app.dispatch8.UserFunction
import or.UseCaseCallback
import app.di2.TaggedMapper
import ql.SchedulerProvider
import app.dispatch10.TelneRixFunction
import rf.FileUtils
import rf.MultipartFactory
import app.telnerix.result.TelneRixIdRequest
import app.telnerix.result.ErrorResultMapper
import app.telnerix.result.PublicTeamTelneRixKey
import app.chat.binding.FileRepository
import app.di3.RoomResponseMapper
import app.chat.ResponseFunction
import app.di4.ImageUtils
import app.support.ServiceHolder
import remote.api.WherebyApi
import app.screen.FileRemoteDataSource
import yl.FileApi
import yn.TeamRepository
import zg.AppSchedulerProvider
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * dependency is untyped and each branch casts it to the repository or holder it expects. An
 * instance built with a dependency that does not match its caseIndex therefore fails with
 * ClassCastException on its first execute, not at construction. schedulers is cast to
 * AppSchedulerProvider the same way inside every branch.
 */
class UseCaseExecutor(
    val dependency: Any,
    val schedulers: SchedulerProvider,
    val caseIndex: Int
) : Mapping() {

    @JvmField
    var request: Any? = null

    /** Sets request (the chat presenter's Java calls). */
    fun setRequest(value: Any?) {
        request = value
    }

    // Sets the request, then runs as execute(callback) does.
    fun execute(request: Any?, callback: UseCaseCallback) {
        // The assignment must come before delegating because the one-argument execute reads only
        // the field. The parameter shadows the field here, hence this.request.
        this.request = request
        execute(callback)
    }

    // Runs the operation selected by caseIndex and reports its result to the callback.
    fun execute(callback: UseCaseCallback) {
        // Indexes 7 and 12, any index above 15 and any negative index are not listed, so they fall
        // into the else branch, which expects an TelneRixIdRequest.
        when (caseIndex) {
            // Each branch casts to a nullable type first, so a null request reaches requireNotNull
            // and fails with IllegalArgumentException. A non-null request of the wrong type fails
            // earlier, with ClassCastException.
            0 -> {
                val request = requireNotNull(request as DeleteFileUseCase.Request?)
                val repository = dependency as FileRepository
                val fileId: String = request.fileId
                val remoteDataSource = repository.remoteDataSource as FileRemoteDataSource
                val apiProvider = remoteDataSource.apiProvider as FileApiProvider
                val completable = (apiProvider.api.value as FileApi).deleteFile(fileId)
                // The index given to CompletionValueSupplier differs per completion-based branch:
                // 0 here, then 1, 3, 5 and 8 in the upload, add-member, remove-member and export
                // branches.
                val single = jq.n_2(completable, CompletionValueSupplier(0), null)
                val handled = oq.e_2(single, UseCaseResultFunction(this, 7), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                // Every branch applies appSchedulers.io() and then bq.b_2.a(), in this order,
                // before subscribing its observer.
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                // CallbackConsumer indexes equal caseIndex only for branches 0 through 6. Branches
                // 13, 14 and 15 and the else branch use 8, 9, 10 and 11 instead.
                val observer = iq.d_2(CallbackConsumer(callback, 0))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            1 -> {
                val request = requireNotNull(request as DownloadFileUseCase.Request?)
                val repository = dependency as FileRepository
                val fileId: String = request.fileId
                val remoteDataSource = repository.remoteDataSource as FileRemoteDataSource
                val apiProvider = remoteDataSource.apiProvider as FileApiProvider
                // The file is requested with the fixed variant string "original", never another
                // value.
                val download: zp.t_2<okhttp3.ResponseBody> =
                    (apiProvider.api.value as FileApi).downloadFile(fileId, "original")
                // The downloaded body passes through DownloadMapper(0) first, then through this
                // executor via ResultFunction(8, this).
                val mapped = oq.e_2(download, ResultFunction(7, DownloadMapper(0)), 1)
                val handled = oq.e_2(mapped, ResultFunction(8, this), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 1))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            2 -> {
                val request = requireNotNull(request as UploadFileUseCase.Request?)
                val repository = dependency as FileRepository
                // The file goes out as the multipart part named "file", typed multipart/form-data.
                val fileData = MultipartFactory.createPart(request.fileData, "file", "multipart/form-data")
                val adviceIds: String? = request.adviceIds
                // Each id string becomes a request body with no media type. An absent string stays
                // null, so uploadFile receives null for that part rather than an empty body. For
                // example, adviceIds "5" with teamIds null gives one body and one null.
                val adviceIdsBody = if (adviceIds != null) adviceIds.toRequestBody(null) else null
                val teamIds: String? = request.teamIds
                val teamIdsBody = if (teamIds != null) teamIds.toRequestBody(null) else null
                val userIds: String? = request.userIds
                val userIdsBody = if (userIds != null) userIds.toRequestBody(null) else null
                val completable =
                    (((repository.remoteDataSource as FileRemoteDataSource).apiProvider as FileApiProvider).api.value as FileApi)
                        .uploadFile(fileData, adviceIdsBody, teamIdsBody, userIdsBody)
                val single = jq.n_2(completable, CompletionValueSupplier(1), null)
                // Upload results are handled by ResultFunction(12, this), while delete uses
                // UseCaseResultFunction(this, 7).
                val handled = oq.e_2(single, ResultFunction(12, this), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 2))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            3 -> {
                val appSchedulers = schedulers as AppSchedulerProvider
                val request = requireNotNull(request as CreateMeetingUseCase.Request?)
                val repository = dependency as ServiceHolder
                val authBearer: String? = request.authBearer
                val endDate: String = request.endDate
                // The Whereby API is reached through three nested ServiceHolder delegates. The
                // innermost delegate must be a Lazy whose value is a WherebyApi, or one of the
                // casts throws.
                val remoteDataSource = repository.delegate as ServiceHolder
                // The room request carries the NORMAL mode's name, the end date unchanged, and one
                // requested field, "hostRoomUrl".
                val roomRequest = CreateRoomRequestAM(
                    RoomMode.NORMAL.modeName,
                    endDate,
                    listOf("hostRoomUrl")
                )
                val apiProvider = remoteDataSource.delegate as ServiceHolder
                // authBearer may be null and is passed to createRoom unchanged.
                val response: zp.t_2<CreateRoomResponseAM> =
                    ((apiProvider.delegate as Lazy<*>).value as WherebyApi).createRoom(authBearer, roomRequest)
                // This branch chains three stages instead of two: RoomResponseMapper(21), then
                // w_2(12), then UseCaseResultFunction(this, 14).
                val mapped = oq.e_2(response, ResponseFunction(24, RoomResponseMapper(21)), 1)
                val remapped = oq.e_2(
                    mapped,
                    ResultFunction(13, androidx.compose.ui.text.w_2(12)),
                    1
                )
                val handled = oq.e_2(remapped, UseCaseResultFunction(this, 14), 2).h(appSchedulers.io())
                val subscribed = handled.d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 3))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            4 -> {
                // Adding and removing members share one request shape, a teamId plus an
                // EditTeamMembersListDM. The two branches differ only in the remote call, the
                // CompletionValueSupplier index (3 or 5) and the handler (TeamMembersFunction or
                // TeamFunction(2, this)).
                val request = requireNotNull(request as AddTeamMembersRequest?)
                val repository = dependency as TeamRepository
                val teamId: Long = request.teamId
                val members: EditTeamMembersListDM = request.members
                val completable = repository.remoteDataSource.addMembers(teamId, members)
                val single = jq.n_2(completable, CompletionValueSupplier(3), null)
                val handled = oq.e_2(single, TeamMembersFunction(this), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 4))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            5 -> {
                val request = requireNotNull(request as RemoveTeamMembersRequest?)
                val repository = dependency as TeamRepository
                val teamId: Long = request.teamId
                val members: EditTeamMembersListDM = request.members
                val completable = repository.remoteDataSource.removeMembers(teamId, members)
                val single = jq.n_2(completable, CompletionValueSupplier(5), null)
                val handled = oq.e_2(single, TeamFunction(2, this), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 5))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            6 -> {
                val request = requireNotNull(request as UpdateTeamUseCase.Request?)
                val repository = dependency as TeamRepository
                val teamDM = request.teamDM
                // updateTeam yields a value rather than a completion, so no
                // CompletionValueSupplier is used. TeamMapper(11) maps the value before
                // TeamFunction(4, this) handles it.
                val updated = repository.remoteDataSource.updateTeam(teamDM)
                val mapped = oq.e_2(updated, TeamFunction(3, TeamMapper(11)), 1)
                val handled = oq.e_2(mapped, TeamFunction(4, this), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 6))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            13 -> {
                val request = requireNotNull(request as UpdateUserUseCase.Request?)
                val repository = dependency as RemoteRepository
                val userDM = request.userDM
                // The remote source must be a UserRemoteDataSource. Its result is mapped by
                // TaggedMapper(8) and then handled by UserUseCaseFunction(21, this).
                val updated = (repository.remoteDataSource as UserRemoteDataSource).updateUser(userDM)
                val mapped = oq.e_2(updated, UserFunction(24, TaggedMapper(8)), 1)
                val handled = oq.e_2(mapped, UserUseCaseFunction(21, this), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 8))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            14 -> {
                val request = requireNotNull(request as UploadAvatarUseCase.Request?)
                val directory: String = request.internalDirectory
                val fileName: String = request.fileName
                // FileUtils.avatarsPath is state shared outside this instance and is overwritten
                // on every avatar upload. It must be assigned before the next line reads it. With
                // internalDirectory "/data/app", it becomes "/data/app/avatars".
                FileUtils.avatarsPath = directory + "/avatars"
                val avatarsDirectory = File(FileUtils.avatarsPath)
                // mkdir creates only the last path level, so internalDirectory itself must already
                // exist for "avatars" to be created under it.
                if (!avatarsDirectory.exists()) {
                    avatarsDirectory.mkdir()
                }
                // The bitmap is saved as avatarsPath/fileName, for example
                // "/data/app/avatars/me.jpg", and the saved file is passed with maxPhotoQuality to
                // ImageUtils.process. All of this file work runs synchronously on the thread
                // calling execute, before any scheduler from schedulers is applied.
                val avatarFile = ImageUtils.process(
                    FileUtils.save(File(FileUtils.avatarsPath, fileName), request.bitmap),
                    request.maxPhotoQuality
                )
                val repository = dependency as RemoteRepository
                // The processed file goes out as the part "avatar", typed image/jpeg.
                val avatar = MultipartFactory.createPart(avatarFile, "avatar", "image/jpeg")
                val uploaded = (repository.remoteDataSource as UserRemoteDataSource).uploadAvatar(avatar)
                val mapped = oq.e_2(uploaded, UserFunction(25, TaggedMapper(9)), 1)
                val handled = oq.e_2(mapped, UserUseCaseFunction(22, this), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 9))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            15 -> {
                val request = requireNotNull(request as PublicTeamTelneRixKey?)
                val repository = dependency as RemoteRepository
                val publicTeamId: Long = request.publicTeamId
                val telneRixId: Long = request.telneRixId
                // Both ids go to exportToEmail. The completion's result is handled by
                // ErrorResultMapper(0) rather than by this executor.
                val completable = (repository.remoteDataSource as TelneRixRemoteSource)
                    .exportToEmail(publicTeamId, telneRixId)
                val single = jq.n_2(completable, CompletionValueSupplier(8), null)
                val handled = oq.e_2(single, ErrorResultMapper(0), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 10))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
            in 8..11 -> executePagerCase(callback)
            else -> {
                // Indexes 8 through 11 never reach this branch; they go to executePagerCase with
                // the callback alone. Here the remote source must be a TelneRixRemoteSource, and
                // startChat's result passes through TaggedMapper(14) and then
                // ErrorResultMapper(1), so neither stage receives this executor.
                val request = requireNotNull(request as TelneRixIdRequest?)
                val repository = dependency as RemoteRepository
                val telneRixId: Long = request.telneRixId
                val exported = (repository.remoteDataSource as TelneRixRemoteSource)
                    .startChat(telneRixId)
                val mapped = oq.e_2(exported, TelneRixFunction(11, TaggedMapper(14)), 1)
                val handled = oq.e_2(mapped, ErrorResultMapper(1), 2)
                val appSchedulers = schedulers as AppSchedulerProvider
                val subscribed = handled.h(appSchedulers.io()).d(bq.b_2.a())
                val observer = iq.d_2(CallbackConsumer(callback, 11))
                subscribed.f(observer)
                compositeDisposable.a(observer)
            }
        }
    }
}
