/*
 * Adapts one target object to many callback interfaces, so a single class can serve as a listener,
 * mapper, consumer, predicate, shutdown hook or capture callback. Each interface method casts
 * target to the type it needs and forwards the input, and the methods with several branches pick
 * that type by kind. The error branches of apply turn a Throwable into a fixed result object for
 * the file download, single-use URL, upload and SMS use cases. A kind and target that don't match
 * throw ClassCastException when the method is called, not when the object is built.
 */
package app.dispatch

import app.gallery.GalleryViewModel
import androidx.camera.core.impl.s1_2
import androidx.camera.core.impl.t1_2
import androidx.camera.core.impl.u0_2
import androidx.room.m_2
import app.camera.callbacks.CallbackFunction
import app.camera.callbacks.TakePhotoRunnable
import app.camera.CameraRunnable
import app.capture.CameraStarter
import app.capture.DataFetcher
import app.collect.ItemList
import app.collect.TrackRequestList
import registry.ComponentRegistry
import app.common.ImageFileHelper
import app.common.ListenableResult
import app.concurrent.ExecutorProvider
import app.conversation.ConversationAction
import app.futures.ShutdownHandler
import app.futures.ShutdownRequest
import app.immediate.CompletedFuture
import app.mapping.Mapper
import app.media.TrackSource
import app.preview.CaptureController
import app.preview.configure
import app.preview.isPinchToZoom
import app.preview.isTapToFocus
import app.preview.listenableFuture
import app.preview.mode
import app.preview.owner
import app.preview.setMode
import app.result.PermissionResultListener
import app.saver.DownloadFileResultDeleted
import app.saver.DownloadFileResultNetworkError
import app.saver.DownloadFileResultNotFound
import app.saver.DownloadFileResultUnauthorized
import app.saver.RestoreDispatcher
import app.saver.SingleUseUrlResultDeleted
import app.saver.SingleUseUrlResultNetworkError
import app.saver.SingleUseUrlResultNotFound
import app.saver.SingleUseUrlResultUnauthorized
import app.saver.UploadFileResultCommon
import app.saver.UploadFileResultPayloadTooLarge
import app.saver.UploadFileResultTooManyRequests
import app.saver.UploadFileResultUnprocessableEntity
import app.saver.UploadFileResultUnsupportedMediaType
import app.saver.UseCaseErrorMapper
import app.saver.UseCaseExecutor
import app.sms.SmsSendResultNetworkError
import app.support2.PinHasher
import app.sync.ListInserter
import app.tasks.SuccessCallback
import app.tracks.TrackRequest
import app.tracks.TrackRequestFactory
import app.tracks.TrackSettings
import app.ui.base.ItemClickListener
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.videocall.domain.usecase.SendSmsUseCase
import fileviewer.DocsResultHandler
import functional.Consumer
import functional.Function2
import functional.Predicate2
import retrofit2.HttpException
import uk.co.lanridor.data.model.ui.ImageModel
import uk.co.lanridor.screen.camera.activity.TakePhotoFragment
import uk.co.lanridor.screen.patientprofile.PatientInfoUpdater

// kind selects which callback the shared target stands for
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : ShutdownHandler, s1_2, PermissionResultListener, TrackRequestFactory,
    ItemClickListener, SuccessCallback, Function2<Any?, Any?>, Consumer<Any?>, Mapper, Predicate2<Any?> {

    /**
     * Ignores kind, and a null model is passed on as a null ImageModel.
     */
    override fun onItemClick(model: BaseModel?) {
        (target as PatientInfoUpdater).downloadImage(model as ImageModel?)
    }

    override fun accept(input: Any?) {
        // Only kinds 11, 16, 23 and 26 get a cast of their own, since kind 22 and any other kind
        // both treat target as a CallbackFunction.
        when (kind) {
            11 -> (target as DocsResultHandler)(input)
            16 -> (target as ListInserter)(input)
            22 -> (target as CallbackFunction)(input)
            23 -> (target as (Any?) -> Any?)(input)
            // The non-null assertion makes a null input throw NullPointerException before the
            // action runs.
            26 -> (target as ConversationAction)(input!!)
            else -> (target as CallbackFunction)(input)
        }
    }

    /**
     * Kinds 8, 10, 12 and 15 cast target but never call it, and build their results from the
     * throwable alone, so a wrong target type still throws on the cast.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            7 -> {
                val dispatcher = target as RestoreDispatcher
                dispatcher(input)
            }
            8 -> {
                val executor = target as UseCaseExecutor
                val t = input as Throwable
                // The network check runs before the HttpException check, so whatever
                // isNetworkError accepts wins; for example a 404 HttpException maps to
                // DownloadFileResultNotFound, while a 500 becomes ErrorUnknown carrying the
                // throwable.
                if (ComponentRegistry.isNetworkError(t)) DownloadFileResultNetworkError
                else if (t is HttpException) {
                    when (ComponentRegistry.httpStatusCode(t)) {
                        401 -> DownloadFileResultUnauthorized
                        404 -> DownloadFileResultNotFound
                        410 -> DownloadFileResultDeleted
                        else -> DownloadFileUseCase.Result.ErrorUnknown(t)
                    }
                } else DownloadFileUseCase.Result.ErrorUnknown(t)
            }
            9 -> {
                val dispatcher = target as RestoreDispatcher
                dispatcher(input)
            }
            10 -> {
                val mapper = target as UseCaseErrorMapper
                val t = input as Throwable
                // Same order as kind 8, but with single-use URL results: 401, 404 and 410 have
                // their own objects, and any other status or non-HTTP throwable becomes
                // ErrorUnknown.
                if (ComponentRegistry.isNetworkError(t)) SingleUseUrlResultNetworkError
                else if (t is HttpException) {
                    when (ComponentRegistry.httpStatusCode(t)) {
                        401 -> SingleUseUrlResultUnauthorized
                        404 -> SingleUseUrlResultNotFound
                        410 -> SingleUseUrlResultDeleted
                        else -> SingleUseUrlUseCase.Result.ErrorUnknown(t)
                    }
                } else SingleUseUrlUseCase.Result.ErrorUnknown(t)
            }
            12 -> {
                val executor = target as UseCaseExecutor
                val t = input as Throwable
                // Uploads check a different set of statuses, 400, 413, 415, 422 and 429, so a 401
                // here is not special and becomes UploadFileUseCase.Result.ErrorUnknown(t).
                if (ComponentRegistry.isNetworkError(t)) UploadFileResultCommon.Network
                else if (t is HttpException) {
                    when (ComponentRegistry.httpStatusCode(t)) {
                        400 -> UploadFileResultCommon.BadRequest
                        413 -> UploadFileResultPayloadTooLarge
                        415 -> UploadFileResultUnsupportedMediaType
                        422 -> UploadFileResultUnprocessableEntity
                        429 -> UploadFileResultTooManyRequests
                        else -> UploadFileUseCase.Result.ErrorUnknown(t)
                    }
                } else UploadFileUseCase.Result.ErrorUnknown(t)
            }
            13 -> {
                val mapper = target as (Any?) -> Any?
                mapper(input)
            }
            14 -> {
                val callback = target as CallbackFunction
                callback(input)
            }
            15 -> {
                val mapper = target as UseCaseErrorMapper
                val t = input as Throwable
                // SMS errors split only on network failures, so every HTTP status falls into
                // ErrorUnknown.
                if (ComponentRegistry.isNetworkError(t)) SmsSendResultNetworkError
                else SendSmsUseCase.Result.ErrorUnknown(t)
            }
            // The input must be a non-null Long, because a null or any other type throws on the
            // cast.
            17 -> (target as CameraStarter).onTimestamp(input as Long)
            19 -> {
                val dispatcher = target as m_2
                dispatcher(input)
            }
            // These kinds behave the same as the else branch and call target as a plain function.
            21, 24, 25, 27 -> {
                val mapper = target as (Any?) -> Any?
                mapper(input)
            }
            else -> {
                val mapper = target as (Any?) -> Any?
                mapper(input)
            }
        }
    }

    /**
     * On denial the activity gets result 101 and finishes; on grant a controller is built,
     * configured and wired into the fragment.
     */
    override fun onPermissionResult(input: Any?) {
        val fragment = target as TakePhotoFragment
        val granted = input as Boolean
        if (granted) {
            val builder = CaptureController(fragment.requireContext())
            val lifecycleOwner = fragment.requireActivity()
            ImageFileHelper.prepare()
            builder.owner = lifecycleOwner
            builder.configure(null)
            ImageFileHelper.prepare()
            val oldMode = builder.mode
            val newMode = 1
            // The controller is configured again with a CameraRunnable that carries the old and
            // new modes only when its current mode is not already 1.
            if (newMode != oldMode) {
                builder.mode = newMode
                ImageFileHelper.prepare()
                ImageFileHelper.prepare()
                builder.configure(CameraRunnable(builder, oldMode, newMode))
            }
            builder.setMode(GalleryViewModel.DEFAULT)
            ImageFileHelper.prepare()
            builder.isTapToFocus = true
            ImageFileHelper.prepare()
            builder.isPinchToZoom = true
            // The controller is stored on the fragment before the listener is added and before the
            // preview reads fragment.cameraController, so both see this controller.
            fragment.cameraController = builder
            // TakePhotoRunnable runs on the fragment's executor once the controller's future
            // completes.
            builder.listenableFuture.addListener(TakePhotoRunnable(fragment, 0), fragment.executor)
            fragment.previewView.controller = fragment.cameraController
            return
        }
        val activity = fragment.requireActivity()
        activity.setResult(101)
        activity.finish()
    }

    /**
     * Builds one TrackRequest for each item of group, in index order; ids must hold at least
     * group.count entries or an ArrayIndexOutOfBoundsException is thrown. For example, a count of
     * 3 gives requests for indices 0, 1 and 2 with ids[0], ids[1] and ids[2], and a count of 0
     * gives an empty list.
     */
    override fun buildTrackRequests(kind: Int, group: TrackSource, ids: IntArray): TrackRequestList {
        val settings = target as TrackSettings
        val builder = ItemList.builder<TrackRequest>()
        var i = 0
        val n = group.count
        while (i < n) {
            builder.add(TrackRequest(kind, group, i, settings, ids[i]))
            i++
        }
        return builder.build()
    }

    /**
     * Increments the count under the tracker's lock so that concurrent calls don't lose
     * increments, then hands the proxy to onCaptureResult outside the lock.
     */
    override fun e(proxy: t1_2) {
        val tracker = target as CaptureTracker
        val lock = tracker.lock
        synchronized(lock) {
            val n = tracker.captureCount
            tracker.captureCount = n + 1
        }
        tracker.onCaptureResult(proxy)
    }

    /**
     * Returns a label at once, because the real work is scheduled to run later and ends in a
     * ClosureTask that receives the request.
     */
    override fun shutdown(request: ShutdownRequest): String {
        when (kind) {
            0 -> {
                val holder = target as CameraStateHolder
                // The state check runs before the repository is touched, so a failed check leaves
                // nothing scheduled.
                holder.state.checkAttached()
                val repository = holder.repository
                // release every registered camera once, reusing a pending release if one exists
                val future: ListenableResult = synchronized(repository.a) {
                    // When b is empty nothing new is scheduled, and the current d is returned, or
                    // CompletedFuture.NONE if d is null.
                    if (repository.b.isEmpty()) {
                        repository.d ?: CompletedFuture.NONE
                    } else {
                        var pending = repository.d
                        if (pending == null) {
                            pending = PinHasher.toFuture(u0_2(0, repository))
                            repository.d = pending
                        }
                        // Entries are copied into c and b is cleared inside the same lock, so a
                        // second shutdown finds b empty and returns the same pending future.
                        repository.c.addAll(repository.b.values)
                        for (camera in repository.b.values) {
                            camera.a().addListener(ClosureTask(8, repository, camera), ExecutorProvider.get())
                        }
                        repository.b.clear()
                        pending
                    }
                }
                val sb = "CameraX shutdownInternal"
                // The holder's ClosureTask runs on the holder's executor only after the future
                // completes.
                future.addListener(ClosureTask(1, holder, request), holder.executor)
                return sb
            }
            else -> {
                val fetcher = target as DataFetcher
                // Any other kind queues the fetch on the session's executor and returns without
                // waiting for it.
                fetcher.session.executor.execute(ClosureTask(19, fetcher, request))
                return "fetchData"
            }
        }
    }

    /**
     * Ignores kind and forwards the result to target as a CallbackFunction.
     */
    override fun onSuccess(input: Any?) {
        (target as CallbackFunction)(input)
    }

    override fun test(input: Any?): Boolean {
        val mapper = target as (Any?) -> Any?
        mapper(input)
        // This always returns true, and the result of the mapper call is ignored.
        return true
    }
}
