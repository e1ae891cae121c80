/*
 * Plays many unrelated callback, visitor, lock and builder roles. A fixed integer kind is set at
 * construction, and each method casts the untyped payload to the type its role needs. A payload of
 * the wrong type fails with a ClassCastException at the first cast. Consent-map holders are built
 * by the map constructor or fromEncodedMap and then changed through setConsent or
 * setConsentFromCode. In the disposable role, onSubscribe must run before onComplete or onError,
 * because it stores the Releasable they dispose. The lock role needs each lock to be matched by an
 * unlock on the same thread.
 */
package app.task

import accessibility.ViewAction
import analytics.ConsentSource
import analytics.ConsentType
import analytics.EventHandler
import analytics.EventLogger
import analytics.NetworkCallback
import analytics.ServiceComponent
import analytics.UploadHandler
import android.hardware.camera2.CameraCaptureSession
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.impl.k2
import androidx.compose.runtime.t0_2
import androidx.drawerlayout.widget.DrawerLayout
import annotations.AnnotationList
import audio.AudioEventTask
import audio.AudioRenderer
import background.ExceptionTask
import bindings.CaptureSessionWrapper
import bindings.ImageViewerBinding
import chat.imagemessage.LeftImageMessageViewHolder
import callbacks.OwnerCallback
import cameralog.CameraLogger
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.ta
import com.squareup.picasso.g_2
import crashcore.LogTask
import crashreports.CrashReporting
import disposables.Releasable
import encoders.JsonEncoder
import encoders.JsonEncoderContext
import encryption.RecipientSet
import functions.BuiltFunction
import futures.FutureResultCallback
import header.HeaderArrayVisitor
import header.HeaderKind
import header.HeaderReader
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import keyring.KeyRing
import keyring.KeyRingEntry
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.descriptors.p_2
import kotlin.reflect.jvm.internal.impl.descriptors.u_2
import kotlin.reflect.jvm.internal.impl.descriptors.v_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlinx.coroutines.z_2
import listeners.MeasurementListener
import logs.Logs
import media.MediaFormat
import media.MimeTypeUtil
import mediautil.MediaLog
import monitoring.Monitor
import names.ClassId
import names.Name
import options.EncryptionOptions
import output.EncryptionPlan
import rendering.RendererSupport
import rx.CompletionObserver
import screens.ImageScreen
import storage.Lockable
import substitution.Substitution
import tasks.WorkItem
import types.TypeRef
import uk.co.lanridor.R
import video.EncoderSession
import views.ViewUtils
import visitors.ArgumentVisitor
import visitors.ArrayArgumentVisitor
import work.AbortException
import work.ScopedWork

/**
 * Holder whose [kind] selects the role an instance plays and what [payload] refers to.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder(
    @JvmField
    val kind: Int,
    @JvmField
    var payload: Any?
) : g_2, Lockable, FutureResultCallback, ViewAction, p0_2, ArgumentVisitor, u_2, CompletionObserver,
    EventHandler, NetworkCallback {
    /**
     * The payload must be an AudioRenderer. The error is always logged, but the AudioEventTask
     * (carrying the error and 8) is posted only when the renderer's dispatcher has a handler, so
     * with a null handler nothing is dispatched.
     */
    fun onAudioSinkError(error: Exception) {
        MediaLog.error("Audio sink error", error)
        val dispatcher = (payload as AudioRenderer).eventDispatcher
        val handler: Handler? = dispatcher.handler
        handler?.post(AudioEventTask(dispatcher, error, 8))
    }

    constructor(handler: UploadHandler, label: String) : this(
        kind = 25,
        payload = handler
    )

    constructor(
        kind: Int,
        flag: Boolean
    ) : this(kind = kind, payload = null)

    /**
     * The given map is copied into a new EnumMap, so later setConsent calls change only this
     * holder's map and never the caller's.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(
        kind = 22,
        payload = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
    ) {
        (this.payload as EnumMap<ConsentType, ConsentSource>).putAll(map)
    }

    /**
     * The payload is created after delegation because t0_2 takes this holder, which does not exist
     * yet while the primary constructor's arguments are evaluated.
     */
    constructor(flag: Boolean) : this(kind = 11, payload = null) {
        payload = t0_2(this, flag)
    }

    constructor(quirks: k2) : this(
        kind = 29,
        payload = quirks.g(CaptureSessionOnClosedNotCalledQuirk::class.java)
    )

    constructor(session: CameraCaptureSession) : this(
        kind = 7,
        payload = CaptureSessionWrapper(session, null)
    )

    /**
     * The payload, an AtomicLong, is assigned after the primary constructor.
     */
    constructor(kind: Int) : this(kind = kind, payload = null) {
        payload = when (kind) {
            else -> AtomicLong()
        }
    }

    /**
     * The payload must be an e1_2. The duplicate check and the append both run while holding
     * service.d's monitor, so two threads cannot both add the same listener. A listener already
     * present, matched by equality on the pair's first element, makes the method return without
     * doing anything more.
     */
    fun registerEventListener(listener: MeasurementListener) {
        val service = payload as e1_2
        val wrapper: c1_2 = synchronized(service.d) {
            for (i in 0 until service.d.size) {
                if (listener == (service.d[i] as Pair<*, *>).first) {
                    return
                }
            }
            val created = c1_2(listener)
            service.d.add(Pair(listener, created))
            created
        }
        // Direct registration goes through service.g only when it is non-null. If the call
        // succeeds, the method returns. Any of the caught exceptions is dropped and control falls
        // through to the service.e path below.
        if (service.g != null) {
            try {
                service.g.registerOnMeasurementEventListener(wrapper)
                return
            } catch (exception: RemoteException) {
            } catch (exception: IllegalStateException) {
            } catch (exception: NetworkOnMainThreadException) {
            } catch (exception: NullPointerException) {
            } catch (exception: IllegalArgumentException) {
            } catch (exception: UnsupportedOperationException) {
            } catch (exception: SecurityException) {
            } catch (exception: BadParcelableException) {
            }
        }
        // Reached when service.g is null or the direct registration threw. The same wrapper that
        // was stored in service.d is handed on.
        service.e(g1_2(service, wrapper, 2))
    }

    /**
     * The work runs as a ScopedWork bound to this holder. An AbortException whose owner is this
     * holder ends the call normally, and any other exception propagates.
     */
    suspend fun runWithRetry(item: WorkItem) {
        try {
            z_2.h(ScopedWork(this, item, null, 4))
        } catch (abort: AbortException) {
            // Only aborts raised for this holder end the work quietly.
            if (abort.owner !== this) {
                throw abort
            }
        }
    }

    /**
     * The payload must be a RecipientSet. Only an empty vararg is rejected, so rings whose keys
     * are all revoked or of other algorithms still succeed and can leave the recipient set empty.
     * Adding to a HashSet means an entry reached through two rings is kept once, and options are
     * set only after every ring has been scanned.
     */
    fun addRecipients(
        options: EncryptionOptions,
        vararg keyRings: KeyRing
    ): EncryptionPlan {
        val recipients = payload as RecipientSet
        if (keyRings.isEmpty()) {
            throw IllegalArgumentException("Recipient list MUST NOT be empty.")
        }
        for (keyRing in keyRings) {
            for (entry in Collections.unmodifiableList(keyRing.keys)) {
                if (!entry.key.isRevoked()) {
                    val algorithm = entry.key.packet.algorithm
                    // Only keys with one of these algorithm ids are taken.
                    if (algorithm != 1 && algorithm != 2 && algorithm != 16 && algorithm != 18 && algorithm != 20) {
                        continue
                    }
                    (recipients.recipientKeys as HashSet<KeyRingEntry>).add(entry)
                }
            }
        }
        recipients.options = options
        return EncryptionPlan(recipients)
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue?) {}

    fun logMessage(
        level: ta,
        message: String,
        args: List<Any?>,
        isService: Boolean,
        isInternal: Boolean
    ) {
        val component = payload as ServiceComponent
        // For ERROR and WARN, isService is checked before isInternal, so isService=true wins even
        // when isInternal is also true. For example, ERROR with isService=false and
        // isInternal=true picks internalError. Levels other than DEBUG, ERROR, WARN and VERBOSE go
        // to info.
        val channel = when (level) {
            ta.DEBUG -> component.logger().debug
            ta.ERROR -> {
                if (isService) {
                    component.logger().serviceError
                } else if (!isInternal) {
                    component.logger().error
                } else {
                    component.logger().internalError
                }
            }

            ta.WARN -> {
                if (isService) {
                    component.logger().serviceWarning
                } else if (!isInternal) {
                    component.logger().warning
                } else {
                    component.logger().internalWarning
                }
            }

            ta.VERBOSE -> component.logger().verbose
            else -> component.logger().info
        }
        // Only 1 to 3 args are forwarded. A list of 0 or of 4 or more args goes to logNoArgs and
        // the args are dropped. Note that logOneArg takes the argument before the message, while
        // the others take the message first.
        when (args.size) {
            1 -> channel.logOneArg(args[0], message)
            2 -> channel.logTwoArgs(message, args[0], args[1])
            3 -> channel.logThreeArgs(message, args[0], args[1], args[2])
            else -> channel.logNoArgs(message)
        }
    }

    /**
     * The payload must be the consent EnumMap (kind 22). Codes -20 and 0 both map to API, and any
     * unlisted code, such as 5, stores UNSET rather than being rejected.
     */
    fun setConsentFromCode(type: ConsentType, code: Int) {
        val consent = when (code) {
            -20, 0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = consent
    }

    fun setConsent(type: ConsentType, source: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * Every kind takes the same path: the payload is cast to EncoderSession and terminated.
     */
    override fun onFailure(e2: Throwable) {
        when (kind) {
            else -> {
                CameraLogger.isLevelEnabled(5, "VideoEncoderSession")
                (payload as EncoderSession).terminate()
            }
        }
    }

    /**
     * This and every other override below that returns u_2 returns this unchanged, so chained
     * calls ignore their arguments and leave kind and payload untouched.
     */
    override fun d(substitution: Substitution?): u_2 {
        return this
    }

    /**
     * The payload must be an EventLogger. Only a null or empty event is accepted, and any
     * non-empty event throws before logging. The name argument is not used, and the bundle is
     * logged under origin "auto" with the current wall-clock time.
     */
    override fun handleEvent(
        event: String?,
        name: String?,
        bundle: Bundle?
    ) {
        val logger = payload as EventLogger
        if (!TextUtils.isEmpty(event)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun visitEnd() {}

    /**
     * Kind 1 (a chat image's thumbnail, for LeftImageMessageViewHolder): once loaded the progress
     * bar goes and the image shows. Other kinds hand on to i().
     */
    override fun onSuccess() {
        if (kind == 1) {
            val binding = (payload as LeftImageMessageViewHolder).binding
            binding.progressBar.visibility = View.GONE
            binding.avatar.visibility = View.VISIBLE
        } else {
            i()
        }
    }

    /** Kind 1: a thumbnail that failed to load only hides the progress bar. Other kinds hand on to e(). */
    override fun onError(error: Exception) {
        if (kind == 1) {
            (payload as LeftImageMessageViewHolder).binding.progressBar.visibility = View.GONE
        } else {
            e()
        }
    }

    /**
     * The payload must be an ImageScreen. Work is done only while screen.loading is true and
     * clears it, so a repeated call, or a call after e(), changes nothing.
     */
    override fun i() {
        val screen = payload as ImageScreen
        val binding = screen.binding
        if (screen.loading) {
            ViewUtils.hide((binding as ImageViewerBinding).progress)
            ViewUtils.show(binding.image)
            screen.loading = false
        }
    }

    override fun k(): u_2 {
        return this
    }

    override fun x(additionalAnnotations: AnnotationList): u_2 {
        return this
    }

    override fun m(type: TypeRef): u_2 {
        return this
    }

    override fun o(): u_2 {
        return this
    }

    /**
     * The payload is replaced by the Releasable, which overwrites whatever the constructor stored.
     * onComplete and onError depend on this.
     */
    override fun onSubscribe(d: Releasable) {
        payload = d
    }

    override fun a(list: List<Any?>?): u_2 {
        return this
    }

    override fun c(): u_2 {
        return this
    }

    override fun onComplete() {
        val tree = Logs.tree
        tree.tag("ContentValues")
        tree.log(4, null, "clearAll, onComplete")
        (payload as Releasable).dispose()
    }

    /**
     * Elapsed is measured from the crash core's startTime. For example, a startTime of 1000 and a
     * current time of 4500 gives 3500 in the LogTask. The exception itself is queued only when
     * Monitor.reporter is set, and the Releasable is disposed in either case.
     */
    override fun onError(e: Throwable) {
        val tree = Logs.tree
        tree.tag("ContentValues")
        tree.log(6, e, "clearAll, onError")
        val core = CrashReporting.getInstance().core
        val elapsed = System.currentTimeMillis() - core.startTime
        core.worker.queue.submit(LogTask(core, elapsed, "E/ErrorHelper: clearAll, onError", 0))
        val reporter = Monitor.reporter
        if (reporter != null) {
            val reporterCore = reporter.reporting.core
            reporterCore.worker.queue.submit(ExceptionTask(reporterCore, e))
        }
        (payload as Releasable).dispose()
    }

    /**
     * A new JsonEncoderContext is built on each call from the encoder's settings, so no writer
     * state carries over between calls. An IOException is swallowed and whatever reached the
     * StringWriter is returned, which can be partial or empty.
     */
    fun serialize(`object`: Any?): String {
        val stringWriter = StringWriter()
        try {
            val encoder = payload as JsonEncoder
            val context = JsonEncoderContext(
                stringWriter,
                encoder.objectEncoders,
                encoder.valueEncoders,
                encoder.fallbackEncoder,
                encoder.ignoreNullValues
            )
            context.encode(`object`)
            context.finish()
            context.jsonWriter.flush()
        } catch (iOException: IOException) {
        }
        return stringWriter.toString()
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId?, enumEntryName: Name?) {}

    /**
     * The payload must be a HeaderReader. A value of an unexpected type for its key is ignored, as
     * is an empty "xs" string, and unlisted keys fall through with no effect.
     */
    override fun visit(name: Name, value: Any?) {
        val reader = payload as HeaderReader
        when (name.asString()) {
            "k" -> if (value is Int) {
                reader.headerKind = HeaderKind.getById(value)
            }

            "mv" -> if (value is IntArray) {
                reader.metadataVersion = value
            }

            "xs" -> if (value is String && value.isNotEmpty()) {
                reader.extraString = value
            }

            "xi" -> if (value is Int) {
                reader.extraInt = value
            }

            // Nothing is read for this key.
            "pn" -> {}
        }
    }

    /**
     * Returning null means nested annotation arguments are not visited. visitClassLiteral,
     * visitEnum and visitEnd above are likewise no-ops.
     */
    override fun visitAnnotation(name: Name?, classId: ClassId?): ArgumentVisitor? {
        return null
    }

    override fun b(receiver: ReceiverParameterDescriptor?): u_2 {
        return this
    }

    /**
     * The payload must be a BuiltFunction, and the same instance is returned on every call.
     */
    override fun build(): v_2 {
        return payload as BuiltFunction
    }

    /**
     * Same guard and reset as i(), but the image view is given the image_progress_redesigned
     * drawable before it is shown, so a failed load still shows a picture.
     */
    override fun e() {
        val screen = payload as ImageScreen
        val binding = screen.binding
        if (screen.loading) {
            ViewUtils.hide((binding as ImageViewerBinding).progress)
            binding.image.setImageDrawable(
                binding.rootLayout.context.getDrawable(R.drawable.image_progress_redesigned)
            )
            ViewUtils.show(binding.image)
            screen.loading = false
        }
    }

    /**
     * The payload must be a DrawerLayout. Only when isDrawerView(view) holds and drawer.f(view) is
     * not 2 does it call drawer.b(view) and report the action as handled with true.
     */
    override fun perform(view: View): Boolean {
        val drawer = payload as DrawerLayout
        if (isDrawerView(view) && drawer.f(view) != 2) {
            drawer.b(view)
            return true
        }
        return false
    }

    override fun j(): u_2 {
        return this
    }

    /**
     * Array arguments named "d1" and "d2" get a HeaderArrayVisitor tagged 0 or 1 respectively. Any
     * other name returns null, so its elements are skipped.
     */
    override fun visitArray(name: Name): ArrayArgumentVisitor? {
        val key = name.asString()
        if ("d1" == key) {
            return HeaderArrayVisitor(this, 0)
        }
        if ("d2" == key) {
            return HeaderArrayVisitor(this, 1)
        }
        return null
    }

    /**
     * The payload must be a ReentrantLock. Because it is reentrant, the owning thread may lock
     * again, but it must call unlock once per lock. An unlock from a thread that does not hold it
     * throws IllegalMonitorStateException.
     */
    override fun lock() {
        (payload as ReentrantLock).lock()
    }

    override fun n(): u_2 {
        return this
    }

    override fun onSuccess(result: Any?) {}

    /**
     * The payload must be the UploadHandler given to the kind-25 constructor. url and headers are
     * not passed on, and the first argument is always true.
     */
    override fun onResponse(
        url: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (payload as UploadHandler).handleResponse(true, status, error, body)
    }

    override fun r(owner: DeclarationDescriptor): u_2 {
        return this
    }

    override fun t(visibility: p_2): u_2 {
        return this
    }

    /**
     * Every kind falls to super.toString(), so the result is the default identity string.
     */
    override fun toString(): String {
        return when (kind) {
            else -> super.toString()
        }
    }

    override fun u(): u_2 {
        return this
    }

    override fun unlock() {
        (payload as ReentrantLock).unlock()
    }

    override fun v(kind: c_2): u_2 {
        return this
    }

    override fun w(name: Name): u_2 {
        return this
    }

    override fun y(): u_2 {
        return this
    }

    companion object {
        /**
         * Reads a map written by [toString]: a leading '1' followed by one code per consent type.
         */
        @JvmStatic
        fun fromEncodedMap(encodedMap: String): TaggedHolder {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // A decoded map needs at least one character per consent type plus the leading marker.
            // For example, with 4 types the length must be 5 or more and start with '1'. Otherwise
            // the empty map is used.
            if (encodedMap.length > ConsentType.values().size) {
                if (encodedMap[0] == '1') {
                    val types = ConsentType.values()
                    var position = 1
                    for (type in types) {
                        // Characters are read in ConsentType declaration order from index 1, so
                        // the character at index i sets the type at position i-1, and characters
                        // beyond the last type are ignored.
                        map[type] = ConsentSource.fromCode(encodedMap[position])
                        position++
                    }
                    return TaggedHolder(map)
                }
            }
            // Kind 22 with no entries, built from the empty map above.
            return TaggedHolder(map)
        }

        /**
         * Non-image or null MIME types return create(0,0,0,0). The listed image types return
         * create(4,0,0,0). Any other image type returns create(1,0,0,0), and so does "image/avif"
         * below API 34, because its case falls through to that line. For example, avif on API 33
         * gives 1.
         */
        @JvmStatic
        fun mimeTypeFlags(format: MediaFormat): Int {
            val mimeType = format.sampleMimeType
            if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
                when (format.sampleMimeType) {
                    "image/avif" -> {
                        if (Build.VERSION.SDK_INT >= 34) {
                            return RendererSupport.create(4, 0, 0, 0)
                        }
                    }

                    "image/heic",
                    "image/heif",
                    "image/jpeg",
                    "image/webp",
                    "image/bmp",
                    "image/png" -> return RendererSupport.create(4, 0, 0, 0)
                }
                return RendererSupport.create(1, 0, 0, 0)
            }
            return RendererSupport.create(0, 0, 0, 0)
        }
    }
}
