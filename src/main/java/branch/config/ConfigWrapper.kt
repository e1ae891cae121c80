/*
 * Wraps one untyped `target` object and gives it many unrelated roles. Each method casts `target`
 * to the one type it needs, then forwards the call to it or works on it, so a method only works
 * when the constructor or caller stored a matching object. A mismatch fails with a
 * ClassCastException, except in readConfigFile, which returns null instead. The companion's
 * loadConfig builds a shared instance once, with a JSONObject parsed from an asset as its target,
 * and hasKey and getTestInstanceFlag read from that object.
 */
package branch.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk

import ui.actions.ViewModelProvider
import animation.FloatSpec
import animation.SpecLookup
import animation.VectorSpec
import animation.VectorValue
import app.ui.base.ItemBinder
import app.ui.base.ItemViewHolder
import branch.ConfigKey
import connection.HelperConnection
import controls.AvailabilityCheck
import controls.Cancellable
import controls.ToggleItem
import sqlite.OpenHelper
import deserialization.ClassDataSource
import digest.DigestCalculator
import app.directory.publicteams.BaseDirectoryPublicTeamsFragment
import app.dispatch10.Dispatcher
import disposal.DisposalHelper
import driver.CoroutineContinuation
import driver.DatabaseDriver
import flow.AtomicStateHolder
import flow.StateHolders
import fragments.DeserializedFragment
import android.view.Window.OnFrameMetricsAvailableListener as FrameListener
import futures.AbstractTaskFuture
import futures.Failure
import futures.TaskFuture
import handles.Disposable
import hashing.HashEngine
import ioutil.StreamUtils
import keyparams.CurveParameters
import keyparams.LogEvent
import keyparams.PublicKeyParams
import keys.EncodableKey
import metrics.FrameMetricsTracker
import names.ClassId
import providers.Observer
import quirks.LargeJpegQuirks
import quirks.QuirkRegistry
import reactive.ResultObserver
import registry.ComponentRegistry
import specs.SpecEntry
import app.flow.EmptyState
import state.FixedState
import state.ReplaceableState
import app.flow.TagState
import app.flow.ValueState
import streams.DigestingStream
import tasks.TaskCompleteListener
import tasks.TaskResult
import text.PathUtils
import app.util2.AppUtils

import com.ixtalia.domain.common.BaseModel

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

import javax.crypto.Cipher

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as g0
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData

import org.bouncycastle.openpgp.PGPException
import org.json.JSONException
import org.json.JSONObject

import uk.co.lanridor.R
import com.ixtalia.pagers.view.PagerInfo
import com.ixtalia.search.view.SearchActivity
import uk.co.lanridor.screen.selectpublicteam.PublicTeamViewHolder

/**
 * Every interface method works on `target` and keeps no state of its own, so one instance can
 * serve only the interfaces whose cast matches what it holds.
 */
class ConfigWrapper : ResultObserver, bcnames.crypto.r_2, SpecLookup, VectorSpec, DigestCalculator, DatabaseDriver, ClassDataSource, ItemBinder, TaskCompleteListener, Cancellable, AvailabilityCheck {

    /**
     * This is public and mutable, so callers and loadConfig can swap it after construction. No
     * method checks its type before casting.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * A type code picks a fresh target: 8 gives a state holder that starts at EmptyState.DEFAULT,
     * 10 a HashEngine, 22 a byte buffer, 24 a FrameMetricsTracker and 27 a counter. 11 leaves the
     * target null, and any other code (for example 0) stores the LargeJpegImageQuirk looked up in
     * QuirkRegistry.
     */
    constructor(type: Int) {
        when (type) {
            8 -> target = StateHolders.create(EmptyState.DEFAULT)
            11 -> target = null
            10 -> target = HashEngine()

            22 -> target = ByteArrayOutputStream()
            24 -> target = FrameMetricsTracker(9)
            27 -> target = AtomicLong()
            else -> target = QuirkRegistry.INSTANCE.get(LargeJpegImageQuirk::class.java)
        }
    }

    /**
     * The cached instance lives here and is shared by every caller of loadConfig.
     */
    companion object {
        @JvmField
        var instance: ConfigWrapper? = null

        @JvmStatic
        fun loadConfig(context: Context): ConfigWrapper? {
            if (instance == null) {
                val config = ConfigWrapper(null)
                // Every failure in this labelled block yields null instead of throwing, which
                // leaves loadConfig with an empty config.
                val instanceJsonConfig: JSONObject? = run result@{
                    val reader: BufferedReader

                    try {
                        reader =
                            BufferedReader(InputStreamReader(context.assets.open("branch.json")))
                    } catch (e: FileNotFoundException) {
                        return@result null
                    } catch (e: IOException) {
                        e.message
                        return@result null
                    }

                    val json = StringBuilder()

                    try {
                        // Lines are appended with no separator, so the asset's line breaks are
                        // gone before parsing.
                        while (true) {
                            val line = reader.readLine() ?: break
                            json.append(line)
                        }
                    } catch (e: IOException) {
                        e.message
                        return@result null
                    } finally {
                        try {
                            reader.close()
                        } catch (closeError: IOException) {
                            closeError.message
                        }
                    }

                    try {
                        return@result JSONObject(json.toString())
                    } catch (e: JSONException) {
                        e.message
                        return@result null
                    }
                }
                // The result is stored even when it is null, so a failed load still fills the
                // singleton.
                config.target = instanceJsonConfig
                instance = config
            }
            return instance
        }
    }

    constructor(openHelper: OpenHelper) {
        target = openHelper
    }

    constructor()

    /**
     * The target must be a File. A missing file gives null, as does any exception while opening,
     * reading or parsing. The two isLoggable calls have their results discarded.
     */
    fun readConfigFile(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)

        return try {
            var config: JSONObject? = null
            // A target that is not a File throws here, and the outer catch turns that into a null
            // result.
            val jsonFile: File = this.target as File

            if (jsonFile.exists()) {
                val fis: FileInputStream?
                try {
                    fis = FileInputStream(jsonFile)
                    try {
                        config = JSONObject(StreamUtils.readAll(fis))
                    } finally {
                        StreamUtils.closeQuietly(fis)
                    }
                } catch (e: Exception) {
                    return null
                }
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2)
            }

            config
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The target must be a FrameMetricsTracker. Only the first weak reference that points to this
     * exact activity is removed, compared by identity.
     */
    fun unregisterFrameMetrics(activity: Activity) {
        val mFrameMetricsAvailableListener = this.target as FrameMetricsTracker
        val arrayList = mFrameMetricsAvailableListener.activities as ArrayList<WeakReference<Activity>>

        for (activityRef in arrayList) {
            if (activityRef.get() === activity) {
                arrayList.remove(activityRef)
                // Leaving the loop right after the removal means iteration never continues over a
                // list that has just been changed.
                break
            }
        }

        // The listener is detached from the window even when no matching reference was found.
        activity.window.removeOnFrameMetricsAvailableListener(mFrameMetricsAvailableListener.listener as FrameListener)
    }

    /**
     * Forwards the toggle item's own key and the new flag to its owner.
     */
    fun setEnabled(z: Boolean) {
        val config = this.target as ToggleItem
        config.owner.onToggled(config.key, z)
    }

    // Replaces the current state unless it is fixed or already carries a tag at least as high.
    fun setState(newState: TagState) {
        val self = this.target as AtomicStateHolder
        var expected: Any?
        var cur: TagState
        // This is a compare-and-set loop. It reads the current state, works out its replacement,
        // and starts again if another thread changed the value in between. For example, a
        // ValueState with tag 3 gives way to a new tag 5, but a new tag of 3 or less writes the
        // old state back unchanged.
        do {
            expected = self.value
            cur = expected as TagState
            // A ReplaceableState or EmptyState.DEFAULT is always overwritten. A FixedState is
            // never overwritten, and any other kind throws NoWhenBranchMatchedException.
            if (cur !is ReplaceableState && cur != EmptyState.DEFAULT) {
                when (cur) {
                    is ValueState -> {
                        if (newState.tag > cur.tag) {
                            cur = newState
                        }
                    }
                    is FixedState -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                cur = newState
            }
        } while (!self.compareAndSet(expected, cur))
    }

    /**
     * Writes four bytes, most significant first, because write(int) keeps only the low 8 bits of
     * each shifted value. For example, 258 becomes 00 00 01 02.
     */
    fun writeInt(i: Int) {
        val out = this.target as ByteArrayOutputStream
        out.write((i ushr 24).toByte().toInt())
        out.write((i ushr 16).toByte().toInt())
        out.write((i ushr 8).toByte().toInt())
        out.write(i.toByte().toInt())
    }

    /**
     * The cast only checks that the target is a ViewModelProvider and throws if it is not. The
     * answer is always false.
     */
    override fun isInfinite(): Boolean {
        target as ViewModelProvider
        return false
    }

    /**
     * Duration, value and velocity queries are all passed straight to the ViewModelProvider
     * target.
     */
    override fun getDurationNanos(
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): Long {
        return (this.target as ViewModelProvider).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * The engine writes its final result into a fixed 20-byte array starting at offset 0.
     */
    override fun computeDigest(): ByteArray {
        val digest = this.target as HashEngine
        val result = ByteArray(20)
        digest.doFinal(result, 0)
        return result
    }

    override fun increment() {
        val listener = this.target as AtomicLong
        listener.getAndAdd(1L)
    }

    /**
     * A null database name means the helper is in-memory, so only ":memory:" is accepted.
     * Otherwise the names must be equal or share the part after the last '/'. For example, a
     * configured "/data/x/app.db" accepts "app.db" but rejects "other.db". A name with no '/' is
     * compared whole. Each call wraps the helper's writable database in a new HelperConnection.
     */
    override fun openDatabase(fileName: String): CoroutineContinuation {
        val openHelper = this.target as OpenHelper
        val databaseName = openHelper.getDatabaseName()
        if (databaseName == null) {
            if (fileName != ":memory:") {
                val message = StringBuilder(
                    "This driver is configured to open an in-memory database but a file-based named '"
                ).append(
                    fileName
                ).append(
                    "' was requested."
                )
                throw IllegalArgumentException(message.toString())
            }
        } else if (databaseName != fileName && PathUtils.substringAfterLast(databaseName, '/', databaseName) != PathUtils.substringAfterLast(fileName, '/', fileName)) {
            val message =
                "This driver is configured to open a database named '${openHelper.getDatabaseName()}' but '$fileName' was requested."
            throw IllegalArgumentException(message.toString())
        }

        return HelperConnection(openHelper.getWritableDatabase())
    }

    /**
     * A cancelled task cancels the future with cancel(false), which does not interrupt it.
     */
    override fun onTaskComplete(task: TaskResult) {
        val self = target as TaskFuture

        if (task.isCanceled) {
            self.cancel(false)
        } else {
            if (task.isSuccessful()) {
                var result: Any? = task.getResult()
                if (result == null) {
                    // A null result is replaced with NULL_VALUE, because null in the
                    // compare-and-set below means the future has no value yet.
                    result = AbstractTaskFuture.NULL_VALUE
                }
                // The swap only succeeds from null, so a future that already holds a value or
                // failure keeps it and is not completed a second time.
                if (AbstractTaskFuture.ATOMIC_HELPER.casValue(self, null, result)) {
                    TaskFuture.complete(self)
                }
            } else {
                val exception = task.getException()
                if (exception != null) {
                    val wrapped = Failure(exception)
                    if (AbstractTaskFuture.ATOMIC_HELPER.casValue(self, null, wrapped)) {
                        TaskFuture.complete(self)
                    }
                } else {
                    // A task that was neither cancelled nor successful must carry an exception;
                    // without one this throws.
                    throw IllegalStateException()
                }
            }
        }
    }

    /**
     * Reads one encoded curve point, prefix byte first. Prefixes 2 and 3 take one coordinate and
     * 4, 6 and 7 take two. For a 256-bit field, (256+7)/8 = 32, giving 33 or 65 bytes in total. An
     * empty stream reads -1, which falls to the invalid-encoding error and prints as "-1".
     */
    override fun f(stream: ByteArrayInputStream): LogEvent {
        val key = target as CurveParameters
        val prefix: Int = stream.read()
        if (prefix == 0) {
            throw IOException("Sender's public key invalid.")
        } else {
            val buf: ByteArray
            if (prefix == 2 || prefix == 3) {
                buf = ByteArray((key.curve.getFieldSize() + 7) / 8 + 1)
            } else if (prefix == 4 || prefix == 6 || prefix == 7) {
                buf = ByteArray((key.curve.getFieldSize() + 7) / 8 * 2 + 1)
            } else {
                throw IOException("Sender's public key has invalid point encoding 0x" + Integer.toString(prefix, 16))
            }

            // The prefix goes back into the buffer because decodePoint expects the whole encoding,
            // prefix included. readFully then fills the remaining bytes.
            buf[0] = prefix.toByte()
            ComponentRegistry.readFully(stream, buf, 1, buf.size - 1)
            return PublicKeyParams(key.curve.decodePoint(buf), key)
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * The target must be an array of SpecEntry; an index outside it throws.
     */
    override fun get(index: Int): FloatSpec {
        return (target as Array<SpecEntry>).get(index)
    }

    override fun getAlgorithm() = 2

    /**
     * Each call returns a new DigestingStream, and every one of them is given the same HashEngine
     * held in target.
     */
    override fun getOutputStream(): OutputStream {
        val con = this.target as HashEngine
        val g = DigestingStream(1)
        g.engine = con

        return g
    }

    /**
     * Any failure, including a wrong target type, is rethrown as a RuntimeException that keeps the
     * message and the cause.
     */
    fun writeKey(key: EncodableKey) {
        try {
            (target as ByteArrayOutputStream).write(key.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    fun writeBytes(bytes: ByteArray) {
        try {
            (target as ByteArrayOutputStream).write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    override fun getEndVelocity(
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue {
        return (target as ViewModelProvider).getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * Only GeneralSecurityException becomes a PGPException, which keeps the cause; other
     * exceptions pass through unchanged.
     */
    fun createCipher(algorithm: String): Cipher {
        try {
            return (target as Observer).createCipher(algorithm)
        } catch (e: GeneralSecurityException) {
            throw PGPException("cannot create cipher: " + e.message, e)
        }
    }

    /**
     * Maps numeric hash tags to algorithm names. Tags 4 and 7, and any tag outside 1 to 11, throw
     * PGPException before any lookup is tried.
     */
    fun getDigest(hashAlgorithm: Int): MessageDigest {
        val hashAlgorithmName: String
        when (hashAlgorithm) {
            1 -> hashAlgorithmName = "MD5"
            2 -> hashAlgorithmName = "SHA-1"
            3 -> hashAlgorithmName = "RIPEMD160"
            5 -> hashAlgorithmName = "MD2"
            6 -> hashAlgorithmName = "TIGER"
            8 -> hashAlgorithmName = "SHA-256"
            9 -> hashAlgorithmName = "SHA-384"
            10 -> hashAlgorithmName = "SHA-512"
            11 -> hashAlgorithmName = "SHA-224"
            else -> throw PGPException(AppUtils.concatWithInt(hashAlgorithm, "unknown hash algorithm tag in getDigestName: "))
        }

        try {
            return (target as Observer).createDigest(hashAlgorithmName)
        } catch (e: NoSuchAlgorithmException) {
            // Only tags 8 to 11 get a second try; the others rethrow the original exception. For
            // example, "SHA-256".substring(4) is "256", so the retry asks for "SHA256".
            if (hashAlgorithm < 8 || hashAlgorithm > 11) {
                throw e
            }
            // Retry the SHA-2 family with the name spelled without the hyphen.
            return (target as Observer).createDigest("SHA" + hashAlgorithmName.substring(4))
        }
    }

    /**
     * Fragments for the class's package are searched in order, and the first deserialized fragment
     * that returns data wins. Other kinds of fragment are skipped, and null means no fragment had
     * the class.
     */
    override fun loadClassData(classId: ClassId): ClassData? {
        val provider = this.target as kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
        val packageFqName = classId.getPackageFqName()

        for (fragment in PackageFragmentProviderKt.packageFragments(provider, packageFqName) as ArrayList<g0>) {
            if (fragment is DeserializedFragment) {
                val data = fragment.classDataSource.loadClassData(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    /**
     * Works like createCipher: security failures are rewrapped as PGPException with the cause
     * kept.
     */
    fun createSignature(signingAlgorithm: String): Signature {
        try {
            return (target as Observer).createSignature(signingAlgorithm)
        } catch (e: GeneralSecurityException) {
            throw PGPException("cannot create signature: " + e.message, e)
        }
    }

    /**
     * Completion, error and success are forwarded to the downstream observer held by the ViewUtils
     * target.
     */
    override fun onComplete() {
        ((this.target as ViewUtils).downstream as ResultObserver).onComplete()
    }

    override fun onError(t: Throwable) {
        ((this.target as ViewUtils).downstream as ResultObserver).onError(t)
    }

    override fun onSubscribe(disposable: Disposable) {
        // The disposable is handed to DisposalHelper.setOnce together with the ViewUtils target.
        DisposalHelper.setOnce((this.target as ViewUtils), disposable)
    }

    override fun onSuccess(t: Any?) {
        ((target as ViewUtils).downstream as ResultObserver).onSuccess(t)
    }

    /**
     * Reads the current state without changing it, pairing with setState.
     */
    fun getState(): TagState {
        return (target as AtomicStateHolder).value as TagState
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue {
        return (this.target as ViewModelProvider).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue {
        return (this.target as ViewModelProvider).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Every element gets the same layout id, whatever the element is.
     */
    override fun getViewType(element: BaseModel): Int {
        return R.layout.element_public_team
    }

    /**
     * The viewType is ignored, and each holder gets its own Dispatcher built with code 5 around
     * the fragment target.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val actionLister = target as BaseDirectoryPublicTeamsFragment<*>
        val actionDispatcher = Dispatcher(5, actionLister)
        return PublicTeamViewHolder(parent, R.layout.element_public_team, actionDispatcher)
    }

    /**
     * There are three outcomes: null when there is no config or the key is absent, the stored
     * boolean when there is one, and false when the value cannot be read as a boolean.
     */
    fun getTestInstanceFlag(): Boolean? {
        val key = ConfigKey.useTestInstance

        var flag: Boolean?
        if (this.hasKey(key)) {
            try {
                flag = (target as JSONObject).getBoolean(key.toString())
            } catch (e: JSONException) {
                e.message
                flag = false
            }
        } else {
            flag = null
        }

        return flag
    }

    // Returns the length up to the end-of-image marker that follows the start-of-scan segment.
    fun getJpegLength(bytes: ByteArray?): Int {
        // The full length is returned when there is no quirk. It is also returned when the device
        // is not a Samsung model listed in LargeJpegQuirks.a, LargeJpegQuirks.e() is false and the
        // data is at most 10,000,000 bytes. A null array throws NullPointerException on either
        // path.
        val quirk = this.target as LargeJpegImageQuirk?
        if (quirk == null || (!"Samsung".equals(
                Build.BRAND,
                true
            ) || !LargeJpegQuirks.a.contains(Build.MODEL.uppercase(Locale.US)))
            && !LargeJpegQuirks.e() && bytes!!.size <= 10000000
        ) {
            return bytes!!.size
        } else {
            // Scanning starts at 2, just past the two-byte start-of-image marker.
            var offset = 2
            var restartIndex = -1

            // The walk stops when fewer than four bytes remain or the byte at offset is not 0xFF.
            // If it stops without finding a start of scan, the full size is returned.
            while (offset + 3 + 1 <= bytes!!.size && bytes[offset] == (-1).toByte()) {
                val code = bytes[offset + 1]
                if (code == (-38).toByte()) {
                    var scanIndex = offset + 2
                    // The bound keeps both bytes of a candidate pair inside the array. The result
                    // is the index just past the first end marker after the scan, so any trailing
                    // bytes are dropped. For example, a marker found at 900 gives 902.
                    while (scanIndex + 2 <= bytes.size) {
                        if (bytes[scanIndex] == (-1).toByte() && bytes[scanIndex + 1] == (-39).toByte()) {
                            restartIndex = scanIndex + 2
                            break
                        }
                        ++scanIndex
                    }
                    break
                }
                // The big-endian segment length counts its own two bytes but not the marker, hence
                // +2. For example, a marker at 2 with length 00 10 gives 16+2, so the next offset
                // is 20.
                val length = ((bytes[offset + 2].toInt() and 255 shl 8) or (bytes[offset + 3]
                    .toInt() and 255)) + 2
                offset += length
            }
            if (restartIndex != -1) {
                return restartIndex
            } else {
                return bytes.size
            }
        }
    }

    /**
     * A null target, left by a failed loadConfig, reports every key as absent.
     */
    fun hasKey(key: ConfigKey): Boolean {
        val configObj = target as JSONObject?
        return configObj?.has(key.toString()) ?: false
    }

    /**
     * A null view throws NullPointerException before the autofill manager is called.
     */
    fun notifyViewVisibility(view: View?, virtualId: Int, visible: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(view!!, virtualId, visible)
    }

    /**
     * The search screen's create icon (bound in search_activity, target the SearchActivity): as the
     * screen's own listener, SearchActivityClickListener mode 1.
     */
    fun onCreatePagerClick(view: View) {
        // Each click builds a new listener around the target instead of reusing one.
        app.compose.content.SearchActivityClickListener(target as SearchActivity, 1).onClick(view)
    }
}
