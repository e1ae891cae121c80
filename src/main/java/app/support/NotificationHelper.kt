/*
 * Wraps one untyped target object and uses it in several unrelated roles: reading notification
 * fields from a data Bundle, resizing and scaling a DrawArea, starting measurement sessions,
 * flattening markup nodes into text, collecting class-header metadata, choosing a media codec
 * adapter, handling an onboarding list click and computing an X25519 shared secret. Most
 * constructors store one kind of object in target, and most methods cast target to the type they
 * need, so a method only works on an instance built for its role. The Bundle getters all read
 * through getRawString, which adds the gcm.notification. fallback, and then parse that string. The
 * session methods share flags in the tracker's persisted state: updateSession and
 * startSessionIfForeground set startNewSession, and startSession clears it. The key agreement
 * needs o to store the private key before z runs.
 */
package app.support

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.core.impl.f1_2
import androidx.camera.core.impl.l2_2
import androidx.recyclerview.widget.RecyclerView
import callbacks.CompletionListener
import checks.Conditions
import cleanup.CleanupTask
import codec.SyncAdapterFactory
import codecconfig.CodecConfiguration
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.x9_2
import curve.Field25519
import di.ServiceLocator
import drawing.DrawArea
import formats.MediaFormat
import formats.MimeTypeUtils
import futures.ResultCallback
import graphics.Checks
import httpcore.HttpCore
import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import keys.KeyParameters
import keys.X25519PrivateKeyParams
import keys.X25519PublicKeyParams
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import lazyinit.LazyFactory
import markup.MarkupElement
import markup.MarkupNode
import markup.MarkupText
import measurement.EventListener
import measurement.EventService
import measurement.MeasurementFlags
import measurement.MeasurementRuntime
import measurement.SessionTracker
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediautil.MediaLog
import mediautil.MediaUtil
import messages.MessageBuilder
import metadata.HeaderCollector
import metadata.StringArrayCollector
import names.ClassIdentifier
import names.IdentifierName
import org.json.JSONArray
import org.json.JSONException
import overlay.GhostViewHandle
import pooling.ConnectionPoolState
import providers.ProviderLambda
import quirks.QuirkRegistry
import recording.VideoRecorder
import recycler.OnItemClickListener
import request.OrganisationSelection
import request.RoleSelection
import scheduling.TaskScheduler
import store.StateHolder
import tasks.EventRunnable
import threads.CodecThreadSupplier
import traversal.NodeWalker
import app.provider.DelayedRunnable
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.screen.onboarding.OnboardingActivity
import util.Logs
import util.StringConcat
import app.imageviewer.ImageViewerViewModel

/**
 * NotificationHelper 类用于处理通知相关功能。
 */
open class NotificationHelper : CompletionListener, ArgumentVisitor, ResultCallback, CodecAdapterFactory, EventListener, bcnames.crypto.v_2, OnItemClickListener, NodeWalker, l2_2, GhostViewHandle {

    /**
     * Holds whatever the constructor chose; methods cast it to their own type, so calling a method
     * meant for another role throws ClassCastException, and after the no-argument constructor it
     * is null, so casts to a non-null type fail too.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Stores what LazyFactory.create returns for a ProviderLambda over the locator, not the
     * locator itself.
     */
    constructor(dependencies: ServiceLocator) {
        target = LazyFactory.create(ProviderLambda(dependencies, 4))
    }

    constructor(apiService: NotificationHelper) {
        target = apiService
    }

    /**
     * 28 stores a new StateHolder; any other value stores the registered
     * ExtraSupportedSurfaceCombinationsQuirk, which may be null.
     */
    constructor(i: Int) {
        when (i) {
            28 -> target = StateHolder()
            else -> target = QuirkRegistry.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
        }
    }

    /**
     * Builds the connection pool state that becomes target: keepAliveDuration is converted with
     * timeUnit, so 5 with TimeUnit.MINUTES gives keepAliveNanos 300,000,000,000, and the cleanup
     * task is named from HttpCore.clientName plus " ConnectionPool".
     */
    constructor(maxIdleConnections: Int, keepAliveDuration: Long, timeUnit: TimeUnit) {
        val taskScheduler = TaskScheduler.shared
        val pool = ConnectionPoolState()
        pool.maxIdleConnections = maxIdleConnections
        pool.keepAliveNanos = timeUnit.toNanos(keepAliveDuration)
        pool.cleanupQueue = taskScheduler.newQueue()
        val name = StringConcat.concat(StringBuilder(), HttpCore.clientName, " ConnectionPool")
        pool.cleanupTask = CleanupTask(pool, name, 2)
        pool.connections = ConcurrentLinkedQueue()
        // Validation comes after the pool is filled but before target is assigned, so a zero or
        // negative duration throws IllegalArgumentException and leaves target null; the message is
        // built from the value and the "keepAliveDuration <= 0: " prefix.
        if (keepAliveDuration <= 0L) {
            val message = MessageBuilder.buildMessage(keepAliveDuration, "keepAliveDuration <= 0: ").toString()
            throw IllegalArgumentException(message)
        }
        target = pool
    }

    /**
     * A null bundle fails with NullPointerException naming "data"; otherwise the bundle is copied,
     * so later puts or removes on the caller's bundle do not change what the getters read.
     */
    constructor(bundle: Bundle?) {
        if (bundle == null) {
            throw NullPointerException("data")
        }
        target = Bundle(bundle)
    }

    /**
     * Leaves target null until o stores a key; casts of it to a non-null type throw.
     */
    constructor()

    companion object {
        @JvmField
        var primaryMethod: Method? = null

        @JvmField
        var primaryMethodFetched: Boolean = false

        @JvmField
        var reflectedClass: Class<*>? = null

        @JvmField
        var reflectedClassFetched: Boolean = false

        @JvmField
        var secondaryMethod: Method? = null

        @JvmField
        var secondaryMethodFetched: Boolean = false

        /**
         * Returns whether the "gcm.n.e" value, or its "gcm.notification." form, is "1".
         */
        @JvmStatic
        fun hasNotificationFlag(notification: Bundle): Boolean {
            // The literal is on the left so a missing key, which getString reports as null,
            // compares false instead of failing; the second lookup reads "gcm.notification.e".
            return "1" == notification.getString("gcm.n.e") ||
                    "1" == notification.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /** Strips the "gcm.n." prefix from a key; the result is not used. */
        @JvmStatic
        fun stripGcmPrefix(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring("gcm.n.".length)
            }
        }

    }

    ///////FCMNotification
    /**
     * Gets boolean value by key if exists or returns false..
     *
     * @param key The key name. 通知key
     * @return 存在该Key的值，则返回该值获取boolean类型数据，不存在此key则返回false
     */
    fun getBoolean(key: String?): Boolean {
        val stringVal = getRawString(key)
        // True for "1" or any casing of "true"; parseBoolean returns false for null, so a missing
        // key, "0" or "yes" all give false.
        return ("1" == stringVal) || java.lang.Boolean.parseBoolean(stringVal)
    }

    /**
     * Gets integer value by key if exists or returns null.
     *
     * @param key The key name.
     * @return Integer value of the key or null.
     */
    fun getInteger(key: String?): Int? {
        val value = getRawString(key)
        // Empty and missing values return null before parsing; "42" gives 42, while "4.2" or "abc"
        // throw NumberFormatException and also return null.
        return if (!TextUtils.isEmpty(value)) {
            try {
                Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                stripGcmPrefix(key!!)
                null
            }
        } else {
            null
        }
    }

    /**
     * Gets JSONArray value by key if exists or returns null.
     *
     * @param key The key name.
     * @return JSONArray value of the key or null.
     */
    fun getJsonArray(key: String?): JSONArray? {
        val value = getRawString(key)
        // A value such as "[1,2]" parses into a two-element array; text that is not a JSON array,
        // like "{}" or "1,2", throws JSONException and yields null.
        return if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray(value)
            } catch (e: JSONException) {
                stripGcmPrefix(key!!)
                null
            }
        } else {
            null
        }
    }

    /**
     * Gets LightSettings value by key if exists or returns NULL.
     *
     * @return IntArray of length 3: the parsed color followed by the second and third array values
     */
    fun getLightSettings(): IntArray? {
        // Missing, empty or unparsable arrays return null here, before any field checks.
        val lightSettingsJsonArr = getJsonArray("gcm.n.light_settings") ?: return null
        val result = IntArray(3)
        try {
            // Exactly three entries are required; the JSONException is caught below, so any other
            // length returns null.
            if (lightSettingsJsonArr.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val color = lightSettingsJsonArr.optString(0)
            // parseColor accepts forms such as "#336699" or "#80336699" and throws
            // IllegalArgumentException for text it cannot read, which lands in the second catch.
            val parsedColor = Color.parseColor(color)
            // A parsed value equal to -0x1000000 is rejected through that same catch.
            if (parsedColor == -0x1000000) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            result[0] = parsedColor
            // optInt coerces numeric strings and gives 0 for entries that are not numbers, so
            // ["#336699", 500, "x"] yields the color, 500 and 0.
            result[1] = lightSettingsJsonArr.optInt(1)
            result[2] = lightSettingsJsonArr.optInt(2)
            return result
        } catch (e: JSONException) {
            lightSettingsJsonArr.toString()
        } catch (e: IllegalArgumentException) {
            lightSettingsJsonArr.toString()
            e.message
        }
        // Reached only from the two catch blocks, whose toString and message results are
        // discarded.
        return null
    }

    /**
     * Gets localizationArgs value by key if exists or returns null.
     *
     * @param key The key name.
     * @return LocalizationArgs as String[] of the key or null.
     */
    fun getLocalizationArgs(key: String): Array<out Any?>? {
        // For key "gcm.n.body" this reads "gcm.n.body_loc_args", with the same gcm.notification.
        // fallback; a missing or malformed array returns null.
        val jsonArray = getJsonArray("${key}_loc_args") ?: return null
        val array = arrayOfNulls<String>(jsonArray.length())
        for (i in array.indices) {
            // optString turns each entry into text, so [3, "x"] becomes ["3", "x"]; the result
            // always has the JSON array's length.
            array[i] = jsonArray.optString(i)
        }
        return array
    }

    /**
     * Gets localizationKey value by key if exists or returns null.
     *
     * @param key The key name.
     * @return localizationKey of the key or null.
     */
    fun getLocalizationKey(key: String): String? {
        // Appends "_loc_key" to the given key, so "gcm.n.title" reads "gcm.n.title_loc_key"
        // through getRawString.
        return getRawString("${key}_loc_key")
    }

    /**
     * Gets localized value of field with given key if exists or returns null. The actual value is
     * retrieved from resources of client application.
     *
     * @param key The key name.
     * @param resources The resources of the app.
     * @param resourcePackageName The package name of the app.
     * @return localized value of the given key or null.
     */
    fun getLocalizedString(
        resources: Resources,
        resourcePackageName: String?,
        key: String
    ): String? {
        val value = getRawString(key)
        // A literal value always wins over localization; the resource lookup runs only when it is
        // missing or empty.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        // Looks the key up as a string resource in resourcePackageName; getIdentifier returns 0
        // when no such resource exists, which gives null.
        val id = resources.getIdentifier(locKey, "string", resourcePackageName)
        if (id == 0) {
            stripGcmPrefix("${key}_loc_key")
            return null
        }
        // Without a _loc_args array the resource is returned unformatted.
        val args = getLocalizationArgs(key) ?: return resources.getString(id)
        try {
            // If the resource has more placeholders than args, e.g. "%1$s and %2$s" with one arg,
            // MissingFormatArgumentException gives null; other format errors are not caught and
            // propagate.
            return resources.getString(id, *args)
        } catch (e: MissingFormatArgumentException) {
            stripGcmPrefix(key)
            Arrays.toString(args)
        }
        return null
    }

    /**
     * Gets String value by key if exists or returns null..
     *
     * @param key The key name.
     * @return Value of key if exists or null.
     */
    fun getRawString(key: String?): String? {
        var actualKey = key
        // Every notification getter reaches the data here, so all of them need target to be a
        // Bundle.
        val data: BaseBundle = target as Bundle
        // The key as given is tried first; only when it is absent and starts with "gcm.n." is the
        // "gcm.notification." form tried, so "gcm.n.title" falls back to "gcm.notification.title",
        // and when neither exists the original key is kept, giving null.
        if (!data.containsKey(actualKey) && actualKey!!.startsWith("gcm.n.")) {
            val shortKey = if (!actualKey.startsWith("gcm.n.")) actualKey else actualKey.replace("gcm.n.", "gcm.notification.")

            if (data.containsKey(shortKey)) {
                actualKey = shortKey
            }
        }
        return data.getString(actualKey)
    }

    /**
     * Gets vibrateTimings value by key if exists or returns NULL.
     *
     * @return long[] of the VibrateTimings or NULL
     */
    fun getVibrateTimings(): LongArray? {
        val vibrateTimingsJsonArr = getJsonArray("gcm.n.vibrate_timings") ?: return null
        return try {
            // At least two timings are required; an empty or one-entry array returns null via the
            // JSONException catch, while [0, 250, 250] becomes a three-element LongArray, with
            // non-numeric entries read as 0 by optLong.
            if (vibrateTimingsJsonArr.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val vibrateTimings = LongArray(vibrateTimingsJsonArr.length())
            for (i in vibrateTimings.indices) {
                vibrateTimings[i] = vibrateTimingsJsonArr.optLong(i)
            }
            vibrateTimings
        } catch (e: JSONException) {
            vibrateTimingsJsonArr.toString()
            null
        } catch (e: NumberFormatException) {
            vibrateTimingsJsonArr.toString()
            null
        }
    }
    ///////FCMNotification

    fun setBounds(px: Float, py: Float, width: Float, height: Float) {
        val kRect = target as DrawArea
        val kRectMutatorScope = kRect.transform()
        // The current size uses the same packing as below; width plus px and height plus py are
        // subtracted, so a 100×80 area with px 10, py 5, width 20, height 15 becomes 70×60 and is
        // then shifted by (10, 5).
        val pWidth: Float = java.lang.Float.intBitsToFloat((kRect.size() shr 32).toInt()) - (width + px)
        val pHeight: Float = java.lang.Float.intBitsToFloat((kRect.size() and 0xffffffffL).toInt()) - (height + py)
        // Packs width into the high 32 bits and height into the low 32 bits
        val size = (java.lang.Float.floatToRawIntBits(pWidth).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(pHeight).toLong() and 0xffffffffL)
        // Fails for negative results and for NaN, since NaN >= 0 is false; the check runs before
        // setSize.
        if (!(pWidth >= 0.0f && pHeight >= 0.0f)) {
            Checks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        kRect.setSize(size)
        kRectMutatorScope.translate(px, py)
    }

    /**
     * target must be the ImageViewerViewModel; the throwable's message, possibly null, is wrapped
     * in an Error action and passed to actions.i.
     */
    fun onImageLoadError(throwable: Throwable) {
        (target as ImageViewerViewModel).actions.i(ImageViewerAction.Error(throwable.message))
    }

    /**
     * Moves the area by (px, py) without touching its size, unlike setBounds.
     */
    fun translate(px: Float, py: Float) {
        val kRect = target as DrawArea
        val kRectScope = kRect.transform()
        kRectScope.translate(px, py)
    }

    fun translateBy(pivotX: Float, pivotY: Float, k2Rect: Long) {
        val kRect = target as DrawArea
        val kRectMutatorScope = kRect.transform()
        // k2Rect packs a point as x float bits in the high 32 bits and y in the low 32;
        // translating to it, scaling by pivotX and pivotY, then translating back keeps that point
        // fixed, so (50, 40) with factors 2 and 2 stays at (50, 40).
        kRectMutatorScope.translate(java.lang.Float.intBitsToFloat((k2Rect shr 32).toInt()), java.lang.Float.intBitsToFloat((k2Rect and 0xffffffffL).toInt()))
        kRectMutatorScope.scale(pivotX, pivotY)
        kRectMutatorScope.translate(-java.lang.Float.intBitsToFloat((k2Rect shr 32).toInt()), -java.lang.Float.intBitsToFloat((k2Rect and 0xffffffffL).toInt()))
    }

    fun copyWithoutFcmKeys(): Bundle {
        val data = target as Bundle
        val bundle = Bundle(data)
        // Iterates the original's keys while removing from the copy, so the set being walked is
        // never modified; only "from" and keys starting "google.c.a." survive, e.g. {from,
        // google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}.
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    override fun onFailure(error: Throwable) {
        // Never returns normally: target must first cast to VideoRecorder, then checkState is
        // given false, and if that does not throw, the NullPointerException does.
        val t = target as VideoRecorder
        Conditions.checkState("In-progress recording shouldn't be null", false)
        throw NullPointerException()
    }

    fun startSessionIfForeground() {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val state = tracker.persistedState()
        // On an expired session the startNewSession flag is set first, so even when the app is not
        // in the foreground the next updateSession call sees the flag and starts the session.
        if (state.isSessionExpired(System.currentTimeMillis())) {
            tracker.persistedState().startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; only then is a session started
            // at once, with fromBackground false.
            if (info.importance == 100) {
                tracker.logger().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    fun updateSession(timestamp: Long, fromBackground: Boolean) {
        val tracker = target as SessionTracker
        val runtime = tracker.runtime as MeasurementRuntime
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        // Expiry is checked before lastEventTime is overwritten with timestamp below; an expired
        // session sets startNewSession and, when EXPIRED_SESSION_CLEANUP is enabled, clears
        // expired entries from the session store.
        if (tracker.persistedState().isSessionExpired(timestamp)) {
            tracker.persistedState().startNewSession.set(true)
            x9_2.a()
            if (runtime.config.isEnabled(null, MeasurementFlags.EXPIRED_SESSION_CLEANUP)) {
                runtime.sessionStore().clearExpired()
            }
        }
        // The event time is recorded whether or not a session starts; the flag tested next may
        // also have been set earlier by startSessionIfForeground, and startSession clears it when
        // the runtime is enabled.
        tracker.persistedState().lastEventTime.set(timestamp)
        if (tracker.persistedState().startNewSession.get()) {
            startSession(timestamp, fromBackground)
        }
    }

    fun isDebugLoggableWithoutAppId(): Boolean {
        val runtime = target as MeasurementRuntime
        // True only when the app id is null or empty and the logger accepts level 3; with an app
        // id set the logger is never consulted.
        if (TextUtils.isEmpty(runtime.appId)) {
            val logger = runtime.logger
            MeasurementRuntime.ensureInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    fun startSession(timestamp: Long, fromBackground: Boolean) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val runtime = tracker.runtime as MeasurementRuntime
        // When the runtime is disabled nothing changes, including startNewSession, so a later
        // updateSession tries again.
        if (runtime.isEnabled()) {
            tracker.persistedState().lastEventTime.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            tracker.logger().verbose.logValue(elapsedRealtime, "Session started, time")
            // The session id is the timestamp in whole seconds, truncated, so 123,456 ms gives
            // 123; it is set as the "_sid" user property and stored in persisted state.
            val sessionId = timestamp / 1000L
            tracker.eventLogger().setUserProperty(timestamp, sessionId, "auto", "_sid")
            tracker.persistedState().sessionId.set(sessionId)
            // Clearing the flag stops updateSession from starting another session until expiry
            // sets it again.
            tracker.persistedState().startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            // "_aib" = 1 is added only when SESSION_BACKGROUND_PARAM is enabled and fromBackground
            // is true; startSessionIfForeground always passes false.
            if (runtime.config.isEnabled(null, MeasurementFlags.SESSION_BACKGROUND_PARAM) && fromBackground) {
                bundle.putLong("_aib", 1L)
            }
            tracker.eventLogger().logEvent(timestamp, bundle, "auto", "_s")
            a8_2.d.get()
            // A pending referrer is logged as a separate "_ssr" event carrying "_ffr"; it is read
            // but not cleared here, and an empty or null value logs nothing.
            if (runtime.config.isEnabled(null, MeasurementFlags.SESSION_START_REFERRER)) {
                val referrer = tracker.persistedState().pendingReferrer.get()
                if (!TextUtils.isEmpty(referrer)) {
                    val referrerBundle = Bundle()
                    referrerBundle.putString("_ffr", referrer)
                    tracker.eventLogger().logEvent(timestamp, referrerBundle, "auto", "_ssr")
                }
            }
        }
    }

    override fun head(p0: MarkupNode, p1: Int) {
        val buffer = target as StringBuilder
        // Text is appended in normalized form; an element whose tag flags have the 4 bit, or a br,
        // first gets one space when the buffer is non-empty and does not end in whitespace, so
        // "a", a br, then "b" reads "a b".
        if (p0 is MarkupText) {
            MarkupElement.appendNormalizedText(buffer, p0 as MarkupText)
        } else if (p0 is MarkupElement) {
            val element = p0 as MarkupElement
            if (buffer.length > 0 && ((element.tag.flags and 4) != 0 || element.hasName("br")) && !MarkupText.endsWithWhitespace(buffer)) buffer.append(' ')
        }
    }

    override fun tail(p0: MarkupNode, p1: Int) {
        val buffer = target as StringBuilder
        if (p0 is MarkupElement) {
            val element = p0 as MarkupElement
            val nextSibling = element.nextSibling()
            // After an element with the 4 flag, a space is added when the next sibling is text or
            // an element without that flag and the buffer does not end in whitespace; a flagged
            // sibling returns early because its own head adds the space, and no sibling adds
            // nothing.
            if ((element.tag.flags and 4) != 0) {
                if (nextSibling is MarkupText) {
                    if (!MarkupText.endsWithWhitespace(buffer)) buffer.append(' ')
                } else if (nextSibling is MarkupElement) {
                    if ((nextSibling.tag.flags and 4) != 0) return
                    if (!MarkupText.endsWithWhitespace(buffer)) buffer.append(' ')
                }
            }
        }
    }

    /**
     * Enum arguments are ignored, as are class literals below; among these callbacks only visit
     * writes to the HeaderCollector directly.
     */
    override fun visitEnum(p0: IdentifierName, p1: ClassIdentifier, p2: IdentifierName) {
    }

    /**
     * Only two names are recorded: "version" stores the value when it is an IntArray and otherwise
     * leaves metadataVersion untouched, while "multifileClassName" stores a String or resets the
     * field to null; other names are ignored.
     */
    override fun visit(p0: IdentifierName, p1: Any?) {
        val c = target as HeaderCollector
        when (p0.asString()) {
            "version" -> if (p1 is IntArray) c.metadataVersion = p1
            "multifileClassName" -> c.multifileClassName = if (p1 is String) p1 else null
            else -> {}
        }
    }

    override fun visitAnnotation(p0: ClassIdentifier, p1: IdentifierName): ArgumentVisitor? {
        return null
    }

    override fun J(): Int {
        return 32
    }

    override fun onEvent(p0: String?, p1: String?, p2: Bundle?) {
        val d = target as EventService
        // An empty or null app id never schedules work: p1 is logged as a warning when a runtime
        // exists and otherwise nothing happens; a non-empty id posts an EventRunnable carrying
        // this helper and all three arguments to the service's scheduler.
        if (TextUtils.isEmpty(p0)) {
            val runtime = d.runtime
            if (runtime != null) {
                val logger = runtime.logger
                MeasurementRuntime.ensureInitialized(logger)
                logger.warning.logValue(p1, "AppId not known when logging event")
            }
        } else {
            d.scheduler().post(EventRunnable(this, p0, p1, p2, 11))
        }
    }

    override fun visitEnd() {
    }

    override fun onItemClicked(p0: RecyclerView, p1: Int, p2: View) {
        // target must be the OnboardingActivity and p2 the tapped TextView; its text selects the
        // entry for the current form page.
        val t = target as OnboardingActivity
        val textView = p2 as TextView
        val behavior = t.bottomSheetBehavior
        behavior.I(4)
        when (t.formPage) {
            0 -> {
                val text = textView.text.toString()
                val viewModel = t.viewModel
                val joinRequest = viewModel.joinRequest
                viewModel.selectedOrganisation.k(text)
                // The first hospital whose name equals the tapped text is used; if none matches,
                // boardHospital[0] throws IndexOutOfBoundsException.
                val boardHospital = viewModel.hospitals.filter { it.name == text }
                val hospital = boardHospital[0]
                val organisation = OrganisationSelection(hospital.id, hospital.name)
                joinRequest.organisation = organisation
                joinRequest.organisationId = hospital.id
            }
            1 -> {
                val text = textView.text.toString()
                val viewModel = t.viewModel
                viewModel.selectedRole.k(text)
                // Roles are matched on description, the first match wins, and unmatched text
                // throws at role[0].
                val role = viewModel.roles.filter { it.description == text }
                val roleSelection = RoleSelection(
                    role[0].id,
                    role[0].role,
                    role[0].description,
                    role[0].section
                )
                viewModel.joinRequest.role = roleSelection
            }
        }
        // Runs for every page, including pages other than 0 and 1, which change nothing else.
        t.onSelectionChanged()
        // Handler() binds to the calling thread's Looper, so this needs a Looper thread such as
        // the one delivering clicks; the DelayedRunnable runs about 100 ms later.
        Handler().postDelayed(DelayedRunnable(1, t), 100L)
    }

    override fun visitArray(p0: IdentifierName): ArrayArgumentVisitor? {
        val name = p0.asString()
        return if (("data" == name) || ("filePartClassNames" == name)) StringArrayCollector(this, 0) else if ("strings" == name) StringArrayCollector(this, 1) else null
    }

    @Throws(IOException::class)
    override fun createAdapter(p0: CodecConfiguration): CodecAdapter {
        // Below API 31 the synchronous factory is used unless target is an Activity reporting that
        // system feature, and a null target also takes the synchronous path; API 31 and up, or the
        // feature, gets the asynchronous adapter, so API 30 without it goes synchronous and API 33
        // always asynchronous.
        if (Build.VERSION.SDK_INT < 31) {
            val context: Context? = target as Activity?
            if (context == null || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return SyncAdapterFactory(25).createAdapter(p0)
            }
        }
        val mimeType = (p0.format as MediaFormat).sampleMimeType
        // The track type comes from the format's sample MIME type and is passed to both
        // CodecThreadSupplier instances and the log line.
        val trackType = MimeTypeUtils.trackTypeOf(mimeType)
        MediaLog.debug(
            "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.trackTypeName(trackType)
        )
        return AsyncAdapterFactory(9, CodecThreadSupplier(trackType, 4), CodecThreadSupplier(trackType, 5)).createAdapter(p0)
    }

    /**
     * Casts before assigning, so a key that is not X25519PrivateKeyParams throws and leaves target
     * as it was; z needs this call first.
     */
    override fun o(p0: KeyParameters) {
        target = p0 as X25519PrivateKeyParams
    }

    /**
     * Always throws AssertionError; the isLoggable result is discarded.
     */
    override fun onSuccess(p0: Any?) {
        Logs.isLoggable(3, "Recorder")
        throw AssertionError("Attempted to finalize in-progress recording, but no recording is in progress.")
    }

    /**
     * Returns target cast to f1_2; any other target type throws ClassCastException.
     */
    override fun p(): f1_2 {
        return target as f1_2
    }

    override fun reserve(p0: View, p1: ViewGroup) {
    }

    override fun visitClassLiteral(p0: IdentifierName, p1: ClassLiteralValue) {
    }

    /**
     * target must be a View; p0 is passed straight to its visibility, e.g. View.GONE.
     */
    override fun setVisibility(p0: Int) {
        val v = target as View
        v.visibility = p0
    }

    /**
     * Computes an X25519 shared secret into p1 from the private key stored by o and the peer key
     * p0; the peer data needs at least 32 bytes for arraycopy, and p1 needs at least 32 because
     * all of them are read back at the end.
     */
    override fun z(p0: KeyParameters, p1: ByteArray) {
        val c = target as X25519PrivateKeyParams
        val b = p0 as X25519PublicKeyParams
        val s = ByteArray(32)
        val k = b.data
        val h = IntArray(8)
        System.arraycopy(k, 0, s, 0, 32)
        val sk = c.data
        // Little-endian decode of the private scalar
        h[0] = (0xff and sk[0].toInt()) or ((0xff and sk[1].toInt()) shl 8) or ((0xff and sk[2].toInt()) shl 16) or (sk[3].toInt() shl 24)
        h[1] = (0xff and sk[4].toInt()) or ((0xff and sk[5].toInt()) shl 8) or ((0xff and sk[6].toInt()) shl 16) or (sk[7].toInt() shl 24)
        h[2] = (0xff and sk[8].toInt()) or ((0xff and sk[9].toInt()) shl 8) or ((0xff and sk[10].toInt()) shl 16) or (sk[11].toInt() shl 24)
        h[3] = (0xff and sk[12].toInt()) or ((0xff and sk[13].toInt()) shl 8) or ((0xff and sk[14].toInt()) shl 16) or (sk[15].toInt() shl 24)
        h[4] = (0xff and sk[16].toInt()) or ((0xff and sk[17].toInt()) shl 8) or ((0xff and sk[18].toInt()) shl 16) or (sk[19].toInt() shl 24)
        h[5] = (0xff and sk[20].toInt()) or ((0xff and sk[21].toInt()) shl 8) or ((0xff and sk[22].toInt()) shl 16) or (sk[23].toInt() shl 24)
        h[6] = (0xff and sk[24].toInt()) or ((0xff and sk[25].toInt()) shl 8) or ((0xff and sk[26].toInt()) shl 16) or (sk[27].toInt() shl 24)
        h[7] = (0xff and sk[28].toInt()) or ((0xff and sk[29].toInt()) shl 8) or ((0xff and sk[30].toInt()) shl 16) or (sk[31].toInt() shl 24)
        // Scalar clamping
        h[0] = h[0] and 7.inv()
        h[7] = h[7] and Int.MAX_VALUE or 1073741824
        val a = IntArray(10)
        // The peer coordinate is decoded into ten limbs in two calls, and the top limb keeps only
        // its low 24 bits.
        Field25519.decode(0, 0, s, a)
        Field25519.decode(16, 5, s, a)
        val high = a[9]
        a[9] = 0xffffff and high
        val e = IntArray(10)
        // e starts as the peer coordinate with f = 1, and g = 1 with h1 = 0; t = 1 is the running
        // swap flag and tt the bit index.
        Field25519.copy(0, a, e)
        val f = IntArray(10)
        f[0] = 1
        val g = IntArray(10)
        g[0] = 1
        val h1 = IntArray(10)
        val i = IntArray(10)
        val j = IntArray(10)
        var tt = 254
        var t = 1
        // Montgomery ladder over the scalar bits
        while (true) {
            Field25519.addSubtract(g, h1, i, g)
            Field25519.addSubtract(e, f, h1, e)
            Field25519.multiply(i, e, i)
            Field25519.multiply(g, h1, g)
            Field25519.square(h1, h1)
            Field25519.square(e, e)
            Field25519.subtract(h1, e, j)
            Field25519.multiplyByConstant(j, f)
            Field25519.add(f, e, f)
            Field25519.multiply(f, j, f)
            Field25519.multiply(e, h1, e)
            Field25519.addSubtract(i, g, g, h1)
            Field25519.square(g, g)
            Field25519.square(h1, h1)
            Field25519.multiply(h1, a, h1)
            // tt drops before the bit is read, so bits 253 down to 2 are processed, bit 253 coming
            // from word 7 bit 29; u = t xor bit swaps the working pairs only when consecutive bits
            // differ, through conditionalSwap rather than a branch.
            tt--
            val bit = is_bit(h, tt)
            val u = t xor bit
            Field25519.conditionalSwap(u, e, g)
            Field25519.conditionalSwap(u, f, h1)
            // The loop exits after bit 2, so t is not updated on the last pass; bits 0 to 2 are
            // zero after clamping.
            if (tt < 3) {
                break
            }
            t = bit
        }
        val sumTmp = IntArray(10)
        val diffTmp = IntArray(10)
        // Three rounds repeat the ladder's doubling formula on (e, f), one for each of those zero
        // low bits.
        for (round in 0..2) {
            Field25519.addSubtract(e, f, sumTmp, diffTmp)
            Field25519.square(sumTmp, sumTmp)
            Field25519.square(diffTmp, diffTmp)
            Field25519.multiply(sumTmp, diffTmp, e)
            Field25519.subtract(sumTmp, diffTmp, sumTmp)
            Field25519.multiplyByConstant(sumTmp, f)
            Field25519.add(f, diffTmp, f)
            Field25519.multiply(f, sumTmp, f)
        }
        // Inverts f and multiplies it into e to get the affine coordinate, then normalizes before
        // encoding into p1.
        Field25519.invert(f, f)
        Field25519.multiply(e, f, e)
        Field25519.normalize(e)
        Field25519.encode(0, 0, p1, e)
        Field25519.encode(5, 16, p1, e)
        var flag = 0
        // ORs all 32 output bytes; an all-zero result throws IllegalStateException instead of
        // returning.
        for (ttt in 0 until 32) flag = flag or p1[ttt].toInt()
        if (flag == 0) {
            throw IllegalStateException("X25519 agreement failed")
        }
    }

    /**
     * Returns bit ttt of the little-endian scalar: ttt ushr 5 picks the word and ttt and 31 the
     * bit, so 40 reads bit 8 of h[1].
     */
    private fun is_bit(h: IntArray, ttt: Int): Int {
        return (h[ttt ushr 5] ushr (ttt and 31)) and 1
    }

}
