/*
 * Routes callbacks from many listener and mapper interfaces through one class, whose integer kind
 * changes the result only in map. The centre is fetchToken, which starts an asynchronous token
 * fetch on a background executor and attaches new TaskDispatcher instances of kinds 5 and 6 as the
 * cancel and complete listeners, whose onCancelled and onComplete only write log lines. map turns
 * a Throwable into either a network-failure singleton or an ErrorUnknown result, with kind
 * choosing the result type. The companion adds null-asserting Insets getters and a cast to
 * DynamicRangeProfiles.
 */
package app.dispatch

import actions.TokenFetchTask
import android.graphics.Insets
import android.hardware.camera2.params.DynamicRangeProfiles
import app.camera.callbacks.CallbackFunction
import com.google.firebase.concurrent.ExecutorsRegistrarNames as ExecutorsRegistrar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.ConstructorConstructorNames as ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.ixtalia.auth.domain.usecase.RefreshAccessTokenUseCase
import com.ixtalia.files.domain.usecase.DeleteFileUseCase
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase
import component.ServiceProvider
import consumer.MessageHandler
import convert.Converter
import errors.TokenError
import errors.TokenErrorHandler
import executors.NoOpTask
import functions.PairFunction
import functions.ValueMapper
import handlers.TokenHandler
import java.util.concurrent.ExecutorService
import app.cache.ListenerRegistry
import app.log.Logger2
import media.Mapper
import app.placeholder.EmptyPlaceholder
import receiver.TokenReceiver
import registry.ComponentRegistry
import result.ResultConsumer
import app.saver.DeleteFileResultFailed
import app.camera2.SessionRegistry
import tasks.CancelListener
import tasks.CompleteListener
import tasks.SuccessListener
import tasks.TokenConstants
import tasks.TokenSource
import tasks.TokenTask
import token.TokenListener
import uk.co.lanridor.screen.splash.SplashActivity
import app.util3.CommonUtils
import videocall.CreateMeetingResultFailed

/**
 * kind is fixed at construction, and only map's branches depend on it, so one class can stand in
 * for several different callbacks.
 */
class TaskDispatcher(@JvmField val kind: Int) : MessageHandler, ServiceProvider, ResultConsumer, CancelListener, CompleteListener, ValueMapper, PairFunction<Any?, Any?, Any>, Mapper, Converter, TokenErrorHandler, SuccessListener, TokenListener, ObjectConstructor<Any> {

    /**
     * The registry argument is discarded and only kind is kept.
     */
    constructor(registry: Any?, kind: Int) : this(kind)

    override fun accept(value: Any?) {
        // The cast throws if value is not an ExecutorService; shutdown refuses new submissions
        // while already queued tasks still run.
        val executor = value as ExecutorService
        executor.shutdown()
    }

    override fun apply(error: Any?, index: Any?): Any {
        val throwable = error as Throwable
        // index must be a Long, and it is returned unchanged after the throwable is logged, so the
        // caller gets its count back.
        val count = index as Long
        val tree = Logger2.tree
        tree.tag("MimClient")
        tree.log(6, throwable, null)
        return count
    }

    override fun onResult(value: Any?) {
        // Throws if value is null or not a Boolean.
        val aBoolean = value as Boolean
        SplashActivity.DEFAULT_VALUE
    }

    /**
     * Unlisted kinds get NoOpTask.INSTANCE.
     */
    override fun provide(registry: SessionRegistry?): Any? {
        return when (this.kind) {
            else -> NoOpTask.INSTANCE
        }
    }

    override fun construct(): Any? {
        return ConstructorConstructor.p()
    }

    override fun onCancelled() {
        val tree = Logger2.tree
        tree.tag("b")
        tree.log(5, null, "fetchToken: cancelled")
    }

    override fun onComplete(task: TokenTask) {
        val tree = Logger2.tree
        tree.tag("b")
        tree.log(3, null, "fetchToken: task completed with success = ${task.isSuccessful()}")
    }

    override fun onTokenError(error: TokenError?) {
    }

    /**
     * The fetch is queued on the background executor before any listener is attached. The complete
     * listener is added without an executor.
     */
    override fun fetchToken(tokenReceiver: TokenReceiver) {
        val tree = Logger2.tree
        tree.tag("b")
        tree.log(3, null, "fetchToken: requesting token")
        val fm = FirebaseMessaging.getInstance()
        val source = TokenSource()
        ExecutorsRegistrar.a.get().execute(TokenFetchTask(fm, source, 0))
        // The receiver is reached on success through this callback and on failure through
        // TokenHandler, while the cancel and complete listeners never see it, so a cancelled fetch
        // reports nothing to the receiver from this method.
        val callback = CallbackFunction(1, tokenReceiver)
        val successListener = ActionDispatcher(6, callback)
        val task = source.task
        val executor = TokenConstants.EXECUTOR
        task.addOnSuccessListener(executor, successListener)
        task.addOnCanceledListener(executor, TaskDispatcher(5))
        task.addOnFailureListener(executor, TokenHandler(tokenReceiver, 0))
        task.addOnCompleteListener(TaskDispatcher(6))
    }

    override fun onSuccess(value: Any?) {
        // The cast throws if value is non-null and not a String.
        val token = value as String?
        CommonUtils.logHeadlessInfo()
    }

    override fun map(param: Any?): Any? {
        // Kinds 14 and 7 map errors to meeting-creation and file-deletion results, and every other
        // kind except 0 maps them to access-token refresh results. For example, kind 7 with a
        // throwable that isNetworkError accepts yields DeleteFileResultFailed.INSTANCE; otherwise
        // it yields DeleteFileUseCase.Result.ErrorUnknown wrapping the same throwable.
        return when (this.kind) {
            0 -> {
                // Kind 0 accepts a nullable list and always returns null.
                val list = param as List<*>?
                null
            }
            14 -> {
                val throwable = param as Throwable
                if (ComponentRegistry.isNetworkError(throwable)) {
                    CreateMeetingResultFailed.INSTANCE
                } else {
                    CreateMeetingUseCase.Result.ErrorUnknown(throwable)
                }
            }
            7 -> {
                val throwable = param as Throwable
                if (ComponentRegistry.isNetworkError(throwable)) {
                    DeleteFileResultFailed.INSTANCE
                } else {
                    DeleteFileUseCase.Result.ErrorUnknown(throwable)
                }
            }
            else -> {
                // A param that is not a Throwable throws ClassCastException here, so every kind
                // other than 0 must receive only errors.
                val throwable = param as Throwable
                if (ComponentRegistry.isNetworkError(throwable)) {
                    EmptyPlaceholder.INSTANCE
                } else {
                    RefreshAccessTokenUseCase.Result.ErrorUnknown(throwable)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun insetLeft(insets: Insets?): Int {
            // The !! makes a null Insets throw NullPointerException instead of returning a
            // default, and the other three getters behave the same way.
            return insets!!.left
        }

        @JvmStatic
        fun toDynamicRangeProfiles(obj: Any?): DynamicRangeProfiles {
            // Unchecked cast: any object that is not a DynamicRangeProfiles throws
            // ClassCastException.
            return obj as DynamicRangeProfiles
        }

        @JvmStatic
        fun insetTop(insets: Insets?): Int {
            return insets!!.top
        }

        @JvmStatic
        fun insetRight(insets: Insets?): Int {
            return insets!!.right
        }

        @JvmStatic
        fun insetBottom(insets: Insets?): Int {
            return insets!!.bottom
        }
    }
}
