package app.state2

import analytics.AnalyticsService
import analytics.FeatureFlags
import analytics.PreferencesStore
import android.app.Notification
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.security.identity.IdentityCredential
import android.text.TextUtils
import android.util.Range
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.e1_2
import androidx.compose.animation.q_2
import androidx.core.graphics.drawable.IconCompat
import annotations.AnnotationDescriptor
import binary.ActivityHelper
import binary.ArrayValueVisitor
import binary.ClassNameTable
import app.support.SessionHandle
import binary.TaggedHolder
import binding.ViewBinding
import checks.ArgumentChecks
import classes.DeserializedClass
import app.collections.CollectionUtils
import collections.IterableUtils
import collections.ListUtils
import com.google.android.gms.internal.measurement.l9_2
import compat.CharacteristicsCompat
import app.dispatch.TargetConfigBuilder
import constants.AnnotationValue
import constants.ClassConstant
import constants.ClassReference
import constants.TrackEntry
import constants.TypedArrayValue
import core.ResendConfig
import app.camera2.SessionRegistry
import descriptors.TypedDescriptor
import deserialization.ClassSourceProvider
import deserialization.DeserializationComponents
import deserialization.TaggedHolderContract
import dispatch.DispatcherContext
import emoji.EmojiEntry
import emoji.MetadataNode
import emojimeta.MetadataList
import errors.ErrorFactory
import functions.LazyComputation
import futures.Completer
import java.nio.ByteBuffer
import java.security.Signature
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.Mac
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlinx.coroutines.z_2
import maps.CompactMap
import maps.LongKeyArray
import maps.SimpleMap
import members.MemberAnnotationsCollector
import metadata.MetadataVersion
import metadata.NameResolver
import names.ClassId
import names.Name
import naming.NameResolverUtils
import notifications.Api29Helper
import notifications.Api31Helper
import notifications.Api36Helper
import notifications.NotificationAction
import notifications.NotificationBuilder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pools.ObjectPool
import proto.ClassProto
import proto.EnumEntryProto
import proto.PackageFragment
import resolve.AnnotationParameters
import runtime.BalancerFactory
import runtime.BalancerHelper
import runtime.Counters
import runtime.OwnerContext
import runtime.SessionConfig
import runtime.TimeSource
import sources.ElementSource
import storage.LazyValue
import store.StateCell
import store.StateUpdate
import tasks.MessageSendTask
import utils.CompactUtils
import validation.Preconditions
import video.VideoSettings

/**
 * Each constructor fixes kind and fills first through fourth with the types its role reads. A
 * method used on an instance built for another role fails at its first cast with a
 * ClassCastException.
 */
class DataHolder : TaggedHolderContract, ViewBinding, ResendConfig, ActivityHelper, SessionHandle, ArrayValueVisitor {
    // Selects which of the roles this instance plays; the slots below are interpreted accordingly.
    @JvmField
    var kind: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    companion object {
        /** Returns the most recent message with the given code, or null if there is none. */
        @JvmStatic
        fun findLatestMessage(holder: DataHolder, messages: ArrayList<*>, what: Int): Message? {
            val matching = ArrayList<Any?>()
            for (item in messages) {
                if ((item as Message).what == what) {
                    matching.add(item)
                }
            }
            return matching.maxByOrNull { (it as Message).getWhen() } as Message?
        }
    }

    /**
     * Delegates to the KeySetHolder in first, which the kind 24 constructor stores there.
     */
    override fun forwardEntry(g: Name?, b: ClassId, g1: Name) {
        (first as KeySetHolder).forwardEntry(g, b, g1)
    }

    override fun forwardValue(g: Name?, value: Any?) {
        (first as KeySetHolder).forwardValue(g, value)
    }

    override fun forwardNested(b: ClassId, g: Name?): SessionHandle? {
        return (first as KeySetHolder).forwardNested(b, g)
    }

    /**
     * Completes the pending zoom request only once a capture result carries exactly the requested
     * crop. The future resolves when the crop is in effect, not when it was asked for.
     */
    override fun onCaptureCompleted(result: TotalCaptureResult) {
        if (third as Completer? != null) {
            val region: Rect? = result.request?.get(CaptureRequest.SCALER_CROP_REGION)
            val target: Rect? = fourth as Rect?
            if (target != null && target == region) {
                (third as Completer).set(null)
                // Both are cleared so later frames with the same crop cannot complete anything
                // again.
                third = null
                fourth = null
            }
        }
    }

    override fun addEntry(b: ClassId, g: Name) {
        (third as ArrayList<Any?>).add(TrackEntry(b, g))
    }

    /**
     * With no crop set, the request is left untouched.
     */
    override fun applyCropRegion(itemBinding: TargetConfigBuilder) {
        (second as Rect?)?.let {
            itemBinding.setRequestOption(CaptureRequest.SCALER_CROP_REGION, it, e1_2.REQUIRED)
        }
    }

    /**
     * A missing characteristic or a value below 1 yields 1.0, so the maximum never drops below the
     * fixed minimum from getMinZoomRatio. Example: 0.5 gives 1.0, and 4.0 stays 4.0.
     */
    override fun getMaxZoomRatio(): Float {
        val ratio = (first as CharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float? ?: return 1.0f
        return if (ratio < 1.0f) 1.0f else ratio
    }

    /**
     * The returned child (kind 24) fills list. When it flushes, its single element is wrapped as
     * an AnnotationValue and added to this holder's third list.
     */
    override fun createNested(b: ClassId): SessionHandle {
        val list = ArrayList<Any?>()
        return DataHolder(
            (first as SessionRegistry).createArgumentsVisitor(b, p0_2.t0, list),
            this,
            list
        )
    }

    override fun getMinZoomRatio(): Float {
        return 1.0f
    }

    /**
     * Kind 23 records collected annotations per signature, and kind 24 hands a nested annotation
     * to its parent. The rest attach an array argument to the annotation being built in fourth.
     */
    override fun flushPending() {
        when (kind) {
            23 -> {
                val pending = third as ArrayList<Any?>
                // An empty list is not stored, so signatures without annotations leave no map
                // entry.
                if (pending.isNotEmpty()) {
                    ((second as MemberAnnotationsCollector).annotationsBySignature as HashMap<Any?, Any?>).put(first as TaggedHolder, pending)
                }
            }
            // ListUtils.single expects exactly one collected annotation. The child's own holder is
            // flushed before it is read.
            24 -> {
                (second as KeySetHolder).flushPending()
                ((fourth as DataHolder).third as ArrayList<Any?>).add(
                    AnnotationValue(ListUtils.single(third as ArrayList<*>) as AnnotationDescriptor)
                )
            }
            else -> {
                val holder = fourth as KeySetHolder
                val key = second as Name?
                val pending = third as ArrayList<Any?>
                // A null name leaves the collected values unrecorded.
                if (key != null) {
                    val parameter = AnnotationParameters.findParameter(
                        key,
                        holder.annotationClass as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    )
                    if (parameter != null) {
                        val store = holder.arguments as HashMap<Any?, Any?>
                        // Stored under the parameter name with the parameter's declared type.
                        val list = CompactUtils.compact(pending)
                        val type = (parameter as TypedDescriptor).type
                        store.put(key, TypedArrayValue(list, type))
                    } else if ((holder.loader as SessionRegistry).isContainerAnnotation(holder.annotationClassId as ClassId) && key.asString() == "value") {
                        // For the value argument of a container annotation, each nested annotation
                        // goes straight into the result. Values that are not annotations are
                        // dropped.
                        val unsaved = ArrayList<AnnotationValue>()
                        for (item in pending) {
                            if (item is AnnotationValue) {
                                unsaved.add(item)
                            }
                        }
                        val collected = holder.result as MutableCollection<Any?>
                        for (entry in unsaved) {
                            collected.add(entry.value as AnnotationDescriptor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 12, 13, 14, 16 and 17 have a LinearLayout root, and every other kind a RelativeLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            12, 13, 14, 16, 17 -> first as LinearLayout
            15 -> first as RelativeLayout
            else -> first as RelativeLayout
        }
    }

    override fun addValue(value: Any?) {
        (third as ArrayList<Any?>).let {
            it.add(
                SessionRegistry.toConstantValue(
                    first as SessionRegistry,
                    second as Name?,
                    value
                )
            )
        }
    }

    override fun createNestedWithList(b: ClassId, a: ElementSource): SessionHandle? {
        return ((second as MemberAnnotationsCollector).loader as SessionRegistry).loadAnnotation(b, a, third as ArrayList<Any?>)
    }

    /**
     * With no zoom crop set, the whole sensor active array is reported.
     */
    override fun getCropRegion(): Rect {
        return (second as Rect?)
            ?: ((first as CharacteristicsCompat).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect)
    }

    override fun addClassLiteral(value: ClassLiteralValue) {
        (third as ArrayList<Any?>).add(ClassConstant(ClassReference(value)))
    }

    override fun getNested(g: Name?): ArrayValueVisitor? {
        return (first as KeySetHolder).getNested(g)
    }

    override fun loadClassData(classId: ClassId): ClassData? {
        // Returns null for a class id this fragment does not contain.
        val result = (fourth as LinkedHashMap<Any?, Any?>)[classId] as ClassProto? ?: return null
        val nameTable = first as ClassNameTable
        val version = second as MetadataVersion
        (third as ClassSourceProvider).invoke(classId)
        val source = p0_2.t0
        return ClassData(nameTable, result, version, source)
    }

    /**
     * Builds a crop centred in the active array, 1/f of its width and height. Example: a 4000x3000
     * array at f = 2 gives 2000x1500 with left = 1000 and top = 750, so Rect(1000, 750, 3000,
     * 2250).
     */
    override fun setZoomRatio(f: Float, x: Completer) {
        val bounds = (first as CharacteristicsCompat).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
        val newWidth = bounds.width() / f
        val newHeight = bounds.height() / f
        val left = (bounds.width() - newWidth) / 2.0f
        val top = (bounds.height() - newHeight) / 2.0f
        val crop = Rect(
            left.toInt(), top.toInt(),
            (left + newWidth).toInt(), (top + newHeight).toInt()
        )
        // The crop applies at once for applyCropRegion. A completer still waiting is failed before
        // x replaces it, so no earlier caller is left waiting.
        second = crop
        (third as Completer?)?.setException(CameraControl.OperationCanceledException("There is a new zoomRatio being set"))
        // fourth is the region a capture result must report before x is completed.
        fourth = second as Rect
        third = x
    }

    /**
     * Drops the crop and its target and fails any waiting zoom request. third is nulled so a later
     * capture result cannot complete it.
     */
    override fun resetZoom() {
        fourth = null
        second = null
        (third as Completer?)?.let {
            it.setException(CameraControl.OperationCanceledException("Camera is not active."))
            third = null
        }
    }

    /**
     * All four slots are checked before failing, so one exception lists every missing name.
     * Example: with only bitrate set, the message reads "Missing required properties:
     * qualitySelector encodeFrameRate aspectRatio".
     */
    fun build(): VideoSettings {
        var extra = ""
        if (first == null) extra += " qualitySelector"
        if (second == null) extra += " encodeFrameRate"
        if (third == null) extra += " bitrate"
        if (fourth == null) extra += " aspectRatio"
        if (extra.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$extra")
        }
        return VideoSettings(
            first as ClassNameTable,
            second as Int,
            third as Range<Int>,
            fourth as Int
        )
    }

    /**
     * Depth-first topological sort: a node is appended to resolved only after all its
     * dependencies, so resolved ends in dependency-first order. unresolved holds the nodes on the
     * current path, and meeting one again means a cycle. Example: a -> b -> a throws, while a ->
     * b, a -> c, b -> c yields c, b, a.
     */
    fun visitDependencies(
        node: Any?,
        resolved: ArrayList<Any?>,
        unresolved: HashSet<Any?>
    ) {
        // Already placed nodes are skipped, so a shared dependency appears once.
        if (resolved.contains(node)) return
        if (unresolved.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        unresolved.add(node)
        // A node with no map entry has no dependencies. Recursion depth grows with the longest
        // dependency chain.
        val deps = (second as SimpleMap).get(node) as ArrayList<Any?>?
        if (deps != null) {
            for (dep in deps) {
                visitDependencies(dep, resolved, unresolved)
            }
        }
        unresolved.remove(node)
        resolved.add(node)
    }

    override fun addClassValue(g: Name?, value: ClassLiteralValue) {
        (first as KeySetHolder).addClassValue(g, value)
    }

    /**
     * True if this holder, or any holder reached through the chain of first links, has a second
     * equal to s0. The walk stops at a null first.
     */
    fun hasMatchingDescriptor(s0: s0_2): Boolean {
        if (!(second as s0_2).equals(s0)) {
            val prev = first as DataHolder?
            if (prev == null || !prev.hasMatchingDescriptor(s0)) {
                return false
            }
        }
        return true
    }

    /**
     * x replaces third only when it is non-null, so a null update keeps the previous one. The
     * block sees both cells under the lock, and finally releases the lock even if the block
     * throws.
     */
    fun runLocked(x: StateUpdate?, n: (StateCell, StateCell) -> Unit) {
        val lock = fourth as ReentrantLock
        try {
            lock.lock()
            if (x != null) {
                third = x
            }
            n.invoke(
                first as StateCell,
                second as StateCell
            )
        } finally {
            lock.unlock()
        }
    }

    /**
     * Messages already queued in third are drained first, so the new message is sent after them
     * and the batch keeps arrival order. The queue holds at most 20 entries.
     */
    fun enqueueAndFlush(what: Int) {
        val buffered = ArrayList<Any?>()
        (third as LinkedBlockingDeque<Any?>).drainTo(buffered)
        // arg1 and arg2 are both 0, so only what carries information.
        val snapshot: Message = Message.obtain(null, what, 0, 0)
        buffered.add(snapshot)
        z_2.v(z_2.b(first as DispatcherContext), null, null, MessageSendTask(this, buffered, null, 7), 3)
    }

    fun createNestedForKey(i: Int, b: ClassId, a: ElementSource): KeySetHolder? {
        // Example: signature "sig" and index 2 give the key "sig@2". Because of getOrPut, repeat
        // calls for the same index append to the same list.
        val tag = TaggedHolder("${(first as TaggedHolder).signature}@$i")
        val holder = fourth as MemberAnnotationsCollector
        val map = holder.annotationsBySignature as HashMap<Any?, Any?>
        val list = map.getOrPut(tag) { ArrayList<Any?>() } as MutableList<Any?>
        return (holder.loader as SessionRegistry).loadAnnotation(b, a, list)
    }

    /**
     * The bundle is loaded once and cached in third, and save also refreshes that cache. The
     * stored form is a JSON array of objects with name n, type code t and value v, the value
     * always written as a string.
     */
    fun getBundle(): Bundle? {
        val store = fourth as PreferencesStore
        val service = store.service as AnalyticsService
        if (third == null) {
            val string = store.getPreferences().getString(first as String, null)
            if (string != null) {
                try {
                    val bundle = Bundle()
                    // A malformed top-level array drops everything and leaves third null, so the
                    // default bundle in second is used below.
                    val array = JSONArray(string)
                    var i = 0
                    while (i < array.length()) {
                        // A bad single entry is logged and skipped, and the rest still load.
                        try {
                            val jsonObject = array.getJSONObject(i)
                            val name = jsonObject.getString("n")
                            val type = jsonObject.getString("t")
                            // Type codes: d = double, l = long, s = string, ia = int array, la = long array
                            when (type) {
                                "d" -> bundle.putDouble(name, jsonObject.getString("v").toDouble())
                                "l" -> bundle.putLong(name, jsonObject.getString("v").toLong())
                                "s" -> bundle.putString(name, jsonObject.getString("v"))
                                "ia" -> {
                                    l9_2.a()
                                    // With the flag off, stored arrays are skipped without a
                                    // warning.
                                    if (service.config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
                                        val values = JSONArray(jsonObject.getString("v"))
                                        val length = values.length()
                                        val ints = IntArray(length)
                                        for (j in 0 until length) {
                                            // optInt gives 0 for an element that is not a number
                                            // instead of throwing.
                                            ints[j] = values.optInt(j)
                                        }
                                        bundle.putIntArray(name, ints)
                                    }
                                }
                                "la" -> {
                                    l9_2.a()
                                    if (service.config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
                                        val values = JSONArray(jsonObject.getString("v"))
                                        val length = values.length()
                                        val longs = LongArray(length)
                                        for (j in 0 until length) {
                                            longs[j] = values.optLong(j)
                                        }
                                        bundle.putLongArray(name, longs)
                                    }
                                }
                                else -> store.getLogger().warning.logValue(type, "Unrecognized persisted bundle type. Type")
                            }
                        } catch (e: JSONException) {
                            store.getLogger().warning.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            store.getLogger().warning.log("Error reading value from SharedPreferences. Value dropped")
                        }
                        i++
                    }
                    third = bundle
                } catch (e: JSONException) {
                    store.getLogger().warning.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // Reached when nothing was stored or the array failed to parse. second is the empty
            // bundle from the constructor, so third is non-null afterwards and later calls never
            // re-read preferences.
            if (third == null) {
                third = second as Bundle?
            }
        }
        return third as Bundle?
    }

    /**
     * A null or empty bundle removes the key instead of writing an empty array.
     */
    fun save(state: Bundle?) {
        val key = first as String
        val store = fourth as PreferencesStore
        val current = state ?: Bundle()
        val editor = store.getPreferences().edit()
        if (current.size() == 0) {
            editor.remove(key)
        } else {
            val array = JSONArray()
            for (s in current.keySet()) {
                val value = current.get(s)
                if (value != null) {
                    try {
                        val entry = JSONObject()
                        entry.put("n", s)
                        l9_2.a()
                        // The flag only widens the accepted types. When it is off, arrays fall
                        // into the unsupported branch and are logged and skipped.
                        if ((store.service as AnalyticsService).config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
                            if (value is String) {
                                entry.put("v", value.toString())
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("v", value.toString())
                                entry.put("t", "l")
                            } else if (value is IntArray) {
                                // Arrays.toString gives for example "[1, 2, 3]", which getBundle
                                // reads back with JSONArray.
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "ia")
                            } else if (value is LongArray) {
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "la")
                            } else {
                                if (value !is Double) {
                                    store.getLogger().warning.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    // continue skips array.put, so the unsupported value never
                                    // reaches the stored list.
                                    continue
                                }
                                entry.put("v", value.toString())
                                entry.put("t", "d")
                            }
                        } else {
                            entry.put("v", value.toString())
                            if (value is String) {
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("t", "l")
                            } else {
                                if (value !is Double) {
                                    store.getLogger().warning.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                                entry.put("t", "d")
                            }
                        }
                        array.put(entry)
                    } catch (e: JSONException) {
                        store.getLogger().warning.logValue(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            editor.putString(key, array.toString())
        }
        editor.apply()
        // Caching the written bundle lets getBundle return it without reading preferences again. A
        // null state is cached as an empty bundle.
        third = current
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(fragment: PackageFragment, d: ClassNameTable, metadataVersion: MetadataVersion, n: ClassSourceProvider) {
        kind = 2
        first = d
        second = metadataVersion
        third = n
        val classList = fragment.classList
        // Capacity is never below 16. A later proto with the same class id replaces the earlier
        // one.
        val capacity = CollectionUtils.mapCapacity(IterableUtils.sizeOrDefault(classList, 10))
        val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (item in classList) {
            map.put(NameResolverUtils.getClassId(first as ClassNameTable, (item as ClassProto).fqName), item)
        }
        fourth = map
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                val timeSource = TimeSource.SYSTEM
                second = Counters.create()
                third = Counters.create()
                fourth = Counters.create()
                first = timeSource
            }
            27 -> {
                first = CompactMap(0)
                second = SparseArray<Any?>()
                third = LongKeyArray(null)
                fourth = CompactMap(0)
            }
            else -> {
                first = ObjectPool(10)
                second = SimpleMap(0)
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
        }
    }

    constructor(characteristics: CharacteristicsCompat) {
        kind = 20
        second = null
        fourth = null
        first = characteristics
    }

    /**
     * The queue is bounded at 20 entries.
     */
    constructor(backgroundDispatcher: DispatcherContext) {
        kind = 19
        first = backgroundDispatcher
        third = LinkedBlockingDeque<Any?>(20)
        fourth = androidx.room.s_2(1, this)
    }

    constructor(builder: NotificationBuilder) {
        kind = 6
        ArrayList<Any?>()
        fourth = Bundle()
        third = builder
        val context = builder.context
        val invisibleActions = builder.invisibleActions
        first = context
        val channelId = builder.channelId
        val platformBuilder = Notification.Builder(context, channelId)
        second = platformBuilder
        val notification = builder.notification
        platformBuilder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView)
            .setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults).setContentTitle(builder.contentTitle).setContentText(builder.contentText)
            .setContentInfo(null).setContentIntent(builder.contentIntent).setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 0x80) != 0).setNumber(builder.number).setProgress(0, 0, false)
        val largeIcon = builder.largeIcon
        platformBuilder.setLargeIcon(if (largeIcon == null) null else largeIcon.d(context))
        platformBuilder.setSubText(null).setUsesChronometer(false).setPriority(builder.priority)
        for (action in builder.actions as ArrayList<NotificationAction>) {
            val sdk = Build.VERSION.SDK_INT
            // A missing icon is built from iconRes and written back onto the action, so later
            // reads see it. An iconRes of 0 leaves it null.
            if (action.icon == null) {
                val iconRes = action.iconRes
                if (iconRes != 0) {
                    action.icon = IconCompat.a(iconRes)
                }
            }
            val actionIcon = action.icon
            val allowGeneratedReplies = action.allowGeneratedReplies
            val actionExtras = action.extras
            val icon = if (actionIcon != null) actionIcon.d(null) else null
            val title = action.title
            val intent = action.actionIntent
            val actionBuilder = Notification.Action.Builder(icon, title, intent)
            val extras = if (actionExtras != null) Bundle(actionExtras) else Bundle()
            extras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
            extras.putInt("android.support.action.semanticAction", 0)
            actionBuilder.setSemanticAction(0)
            if (sdk >= 29) {
                Api29Helper.configureAction(actionBuilder)
            }
            if (sdk >= 31) {
                Api31Helper.configureAction(actionBuilder)
            }
            extras.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(extras)
            platformBuilder.addAction(actionBuilder.build())
        }
        val builderExtras = builder.extras
        if (builderExtras != null) {
            (fourth as Bundle).putAll(builderExtras)
        }
        platformBuilder.setShowWhen(builder.showWhen)
        platformBuilder.setLocalOnly(builder.localOnly)
        platformBuilder.setGroup(null)
        platformBuilder.setSortKey(null)
        platformBuilder.setGroupSummary(false)
        platformBuilder.setCategory(null)
        platformBuilder.setColor(builder.color)
        platformBuilder.setVisibility(builder.visibility)
        platformBuilder.setPublicVersion(null)
        platformBuilder.setSound(notification.sound, notification.audioAttributes)
        val people = builder.people
        if (people != null && !people.isEmpty()) {
            for (person in people as ArrayList<String>) {
                platformBuilder.addPerson(person)
            }
        }
        // Invisible actions travel only in extras, under the car extensions bundle, with one
        // sub-bundle per action keyed "0", "1" and so on.
        if (invisibleActions.size > 0) {
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            // An existing car extensions bundle is updated in place. The copy goes into fourth so
            // fourth does not share a bundle with builder.extras.
            var carExtensions = builder.extras!!.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (i in 0 until invisibleActions.size) {
                val key = i.toString()
                val action = invisibleActions[i] as NotificationAction
                val actionBundle = Bundle()
                if (action.icon == null) {
                    val iconRes = action.iconRes
                    if (iconRes != 0) {
                        action.icon = IconCompat.a(iconRes)
                    }
                }
                val actionIcon = action.icon
                val actionExtras = action.extras
                actionBundle.putInt("icon", if (actionIcon != null) actionIcon.b() else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val extrasCopy = if (actionExtras != null) Bundle(actionExtras) else Bundle()
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", extrasCopy)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            builder.extras!!.putBundle("android.car.EXTENSIONS", carExtensions)
            (fourth as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        val sdk = Build.VERSION.SDK_INT
        // Runs after the car extensions were added, so they reach the platform notification.
        platformBuilder.setExtras(builder.extras)
        platformBuilder.setRemoteInputHistory(null)
        platformBuilder.setBadgeIconType(0)
        platformBuilder.setSettingsText(null)
        platformBuilder.setShortcutId(null)
        platformBuilder.setTimeoutAfter(0L)
        platformBuilder.setGroupAlertBehavior(0)
        if (builder.colorizedSet) {
            platformBuilder.setColorized(builder.colorized)
        }
        // With a channel id, sound, defaults, lights and vibration are cleared on the
        // notification, leaving them to the channel.
        if (!TextUtils.isEmpty(builder.channelId)) {
            platformBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
        }
        // Any entry in personList fails construction; only the people strings are added.
        val iterator = builder.personList.iterator()
        if (iterator.hasNext()) {
            throw ErrorFactory.unexpectedElement(iterator)
        }
        if (sdk >= 29) {
            Api29Helper.setSystemActions(platformBuilder, builder.systemActionsAllowed)
            Api29Helper.applyDefaults(platformBuilder)
        }
        if (sdk >= 36) {
            Api36Helper.applyDefaults(platformBuilder)
        }
    }

    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 26
        fourth = typeface
        first = metadataList
        third = MetadataNode(1024)
        val listOffset = metadataList.offset(6)
        val count: Int
        // A zero offset means the field is absent and the count is 0. Otherwise the vector length
        // sits where the stored relative offset points.
        if (listOffset != 0) {
            val position = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            count = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        second = CharArray(count * 2)
        val entriesOffset = metadataList.offset(6)
        val entryCount: Int
        if (entriesOffset != 0) {
            val position = entriesOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            entryCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            entryCount = 0
        }
        for (i in 0 until entryCount) {
            val entry = EmojiEntry(this, i)
            val idItem = entry.getMetadataItem()
            val idOffset = idItem.offset(4)
            Character.toChars(
                if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0,
                second as CharArray,
                i * 2
            )
            val lengthItem = entry.getMetadataItem()
            val lengthOffset = lengthItem.offset(16)
            val codepointCount: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.position
                val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(position) + position
                codepointCount = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointCount = 0
            }
            // Every entry needs at least one codepoint, or construction fails.
            ArgumentChecks.require("invalid metadata codepoint length", codepointCount > 0)
            val root = third as MetadataNode
            val endItem = entry.getMetadataItem()
            val endOffset = endItem.offset(16)
            val endCount: Int
            if (endOffset != 0) {
                val position = endOffset + endItem.position
                val vectorStart = (endItem.buffer as ByteBuffer).getInt(position) + position
                endCount = (endItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                endCount = 0
            }
            // endCount reads the same field as codepointCount, so it is at least 1 here and the
            // range 0 to endCount - 1 is never empty.
            root.put(entry, 0, endCount - 1)
        }
    }

    /**
     * Fails at construction when the default policy has no registered provider. On success second
     * holds the balancer created from helper.
     */
    constructor(factory: BalancerFactory, helper: BalancerHelper) {
        kind = 8
        fourth = factory
        first = helper
        val registry = factory.registry as balancer.BalancerRegistry
        val policy = factory.defaultPolicy as String
        val provider = registry.getProvider(policy)
        third = provider
        if (provider == null) {
            throw IllegalStateException(
                org.bouncycastle.jcajce.provider.digest.a_2.g(
                    "Could not find policy '", policy,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
                )
            )
        }
        second = provider.newLoadBalancer(helper)
    }

    /**
     * second is the fallback bundle getBundle returns when nothing was stored.
     */
    constructor(x: PreferencesStore, s: String) {
        kind = 29
        fourth = x
        Preconditions.checkValid(s)
        first = s
        second = Bundle()
    }

    /**
     * third stays null until runLocked receives a non-null update.
     */
    constructor(config: SessionConfig) {
        kind = 22
        first = StateCell()
        second = StateCell()
        fourth = ReentrantLock()
    }

    constructor(s2: MemberAnnotationsCollector, t: TaggedHolder) {
        kind = 23
        fourth = s2
        second = s2
        first = t
        third = ArrayList<Any?>()
    }

    constructor(d: SessionRegistry, q: Name?, y: KeySetHolder) {
        kind = 25
        first = d
        second = q
        fourth = y
        third = ArrayList<Any?>()
    }

    constructor(q: KeySetHolder, y: DataHolder, x: ArrayList<*>) {
        kind = 24
        second = q
        fourth = y
        third = x
        first = q
    }

    /**
     * For kind 4 exactly one slot holds the wrapped object and the rest stay null, which tells the
     * four variants apart.
     */
    constructor(signature: Signature) {
        kind = 4
        first = signature
        second = null
        third = null
        fourth = null
    }

    constructor(cipher: Cipher) {
        kind = 4
        first = null
        second = cipher
        third = null
        fourth = null
    }

    constructor(mac: Mac) {
        kind = 4
        first = null
        second = null
        third = mac
        fourth = null
    }

    constructor(credential: IdentityCredential) {
        kind = 4
        first = null
        second = null
        third = null
        fourth = credential
    }

    /**
     * first maps each enum entry name to its proto, and a later proto with a duplicate name wins.
     */
    constructor(descriptor: DeserializedClass) {
        kind = 11
        fourth = descriptor
        val entries = descriptor.classProto.enumEntryList
        val capacity = CollectionUtils.mapCapacity(IterableUtils.sizeOrDefault(entries, 10))
        val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (item in entries) {
            map.put(
                NameResolverUtils.getName(descriptor.context.nameResolver as NameResolver, (item as EnumEntryProto).name),
                item
            )
        }
        first = map
        val owner = fourth as DeserializedClass
        second = (owner.context.components as DeserializationComponents).storageManager.createMemoizedFunction(q_2(14, this, owner))
        val storageManager = ((fourth as DeserializedClass).context.components as DeserializationComponents).storageManager
        val computation = LazyComputation(4, this)
        third = LazyValue(storageManager, computation)
    }

    constructor(owner: OwnerContext) {
        kind = 10
        third = owner
        first = Any()
        fourth = HashSet<Any?>()
    }
}
