/*
 * Bundles many callback, factory and parser interfaces into one open class, and most of their
 * methods either do nothing or return a fixed value. The methods that do real work are a JSON
 * settings parser, a padding scheme that writes and checks trailing length bytes, resource lookups
 * passed on to ResourceLookup, and MediaCodec setup. startCodec calls createCodec, configures the
 * codec from the SessionRegistry fields, starts it and wraps it in a SimpleCodecAdapter. The
 * constructor's kind only changes what toString returns.
 */
package codec

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import androidx.camera.core.impl.t2_2
import androidx.camera.video.internal.encoder.EncodeException
import camera.CameraCallback
import camera.CameraEvent
import app.camera2.SessionRegistry
import app.conversation.ReconnectionFilter
import app.creation.CreationExtrasKey
import app.delegate.IndexedDelegate
import app.dispatch.TaskDispatcher
import view.ViewListener
import coroutines.Key
import bitmap.BitmapCallback
import functional.Consumer
import messaging.MessageStatus
import java.io.IOException
import java.security.SecureRandom
import logging.LogSink
import modules.CodecFactory
import modules.ResourceLookup
import frames.FrameListener
import scroll.ScrollListener
import org.bouncycastle.crypto.InvalidCipherTextException
import org.json.JSONObject
import settings.ConfigParser
import settings.Settings
import config.ConfigSource
import flags.FeatureFlags
import events.EventCallback
import provider.SettingsProvider
import mediacodec.CodecAdapter
import mediacodec.CodecCallback
import mediacodec.CodecController
import mediacodec.CodecInfo
import mediacodec.SimpleCodecAdapter
import random.RandomSource
import padding.PaddingScheme

open class MediaCodecHelper(val kind: Int) : ReconnectionFilter, CreationExtrasKey, CameraCallback, FrameListener, ViewListener, BitmapCallback, Consumer<Any?>,
    EventCallback, ScrollListener, LogSink, CodecFactory, Key<Any>, ConfigParser, SettingsProvider,
    CodecCallback, RandomSource,
    PaddingScheme {
    override fun apply(o: Any?): Any? = o
    override fun onInit() {}
    override fun onReset() {}
    override fun onCleared() {}
    override fun onCodeChanged(code: Int) {}
    override fun onError(e: EncodeException) {}
    override fun onEvent(event: CameraEvent) {}
    override fun onScrollProgress(x: Int, y: Int, dx: Int, dy: Int) {}
    override fun onScrollLimit(horizontal: Int, vertical: Int, maxY: Int, l: Boolean) {}
    override fun onBitmap(scaled: Bitmap, callback: BitmapCallback) {}
    override fun recycle(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun shouldProcess(t2: t2_2): Boolean = false
    override fun setDispatcher(dispatcher: TaskDispatcher) {}
    /**
     * Milliseconds since boot, counting deep sleep, so it keeps rising even when the wall clock is
     * changed.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
    override fun accept(event: Any?) {}

    override fun seed(random: SecureRandom) {}

    /**
     * Both allocators return a new bitmap, and Bitmap.createBitmap throws IllegalArgumentException
     * if the width or height is zero or negative.
     */
    override fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Kind 10 prints as EmptyConsumer and kind 17 as CompositionErrorContext; any other kind
     * prints the default class-name-and-hash form.
     */
    override fun toString(): String =
        when (kind) {
            10 -> "EmptyConsumer"
            17 -> "CompositionErrorContext"
            else -> super.toString()
        }

    /**
     * Every top-level value has a default for when its key is missing, so only the features object
     * is required, and getJSONObject throws JSONException if it is absent.
     */
    override fun parseSettings(
        config: ConfigSource,
        json: JSONObject,
    ): Settings {
        val settingsVersion = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute =
            json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase =
            json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDuration =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing session object is replaced by an empty one, so the limit falls back to 8.
        val sessionConfig: IndexedDelegate = run {
            val sessionData = if (json.has("session")) {
                json.getJSONObject("session")
            } else {
                JSONObject()
            }
            val maxCustomExceptionEvents =
                sessionData.optInt("max_custom_exception_events", 8)
            IndexedDelegate(maxCustomExceptionEvents)
        }
        val features = json.getJSONObject("features")
        val featureFlagData = FeatureFlags(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false),
        )
        // An explicit expires_at takes priority; otherwise expiry is now plus cache_duration
        // seconds, so the default 3600 puts it 3,600,000 ms ahead.
        val expiresAtMillis = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            1000L * cacheDuration + System.currentTimeMillis()
        }
        val settings = Settings(
            expiresAtMillis,
            sessionConfig,
            featureFlagData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDuration,
        )
        return settings
    }

    /**
     * Example: size 16 and idx 13 write three bytes of 3 and return 3. The return value is the low
     * byte read as signed, so a length of 200 comes back as -56, and an idx equal to the size
     * writes nothing and returns 0.
     */
    override fun padWith(
        idx: Int,
        bs: ByteArray,
    ): Int {
        // Every byte from idx to the end holds the pad length
        val b=bs.size - idx

        for (i in idx until bs.size) {
            bs[i] = b.toByte()
        }

        return b.toByte().toInt()
    }

    /**
     * Takes the pad length from the last byte as 0 to 255. Example: bytes ending 05 03 03 03
     * return 3. A length of zero, a length longer than the array, or any tail byte that differs
     * from the length throws InvalidCipherTextException, and an empty array fails at the first
     * read.
     */
    override fun unpad(bs: ByteArray): Int {
        val effectiveLen=bs[bs.size - 1].toInt() and 0xFF
        val padByte=effectiveLen.toByte()

        // All bytes are checked without an early exit, so timing does not tell where the padding is wrong
        var testFailed=(effectiveLen>bs.size) or (effectiveLen==0)

        for (i in bs.indices) {
            // Marks the last effectiveLen indices; when effectiveLen is larger than the size every
            // index is marked, but testFailed is already true.
            val last=i>=bs.size-effectiveLen

            testFailed = testFailed or (last and (bs[i] != padByte))

        }
        if (testFailed) {
            throw InvalidCipherTextException("pad block corrupted")
        }
        return effectiveLen
    }

    override fun getDefaultInt(
        context: Context,
        resName: String,
        isAttr: Boolean,
    ): Int {
        return ResourceLookup.getDefaultInt(context,resName, isAttr)
    }

    override fun getIndex(context: Context, resName: String): Int {
        return ResourceLookup.getIndex(context, resName)
    }

    companion object {
        @JvmField
        var instance: MediaCodecHelper? = null

        /**
         * Looks up the codec by the exact name in the session's CodecInfo, inside a trace section
         * so creation time shows in system traces; createByCodecName throws IOException or
         * IllegalArgumentException for a name it cannot use.
         */
        @JvmStatic
        fun createCodec(session: SessionRegistry): MediaCodec {
            val codecInfo = (session.codecInfo as CodecInfo)
            Trace.beginSection("createCodec:${codecInfo.name}")
            val c = MediaCodec.createByCodecName(codecInfo.name)
            Trace.endSection()
            return c
        }

        /**
         * Stores a MessageStatus as its constant name; nameToEnum reverses this, and valueOf
         * throws IllegalArgumentException for an unknown name.
         */
        @JvmStatic
        fun enumToName(value:MessageStatus):String{

            return value.name
        }

        @JvmStatic
        fun nameToEnum(value: String):MessageStatus{

            return MessageStatus.valueOf(value )
        }
    }

    /**
     * MediaCodec requires configure before start. Either caught exception releases the partly
     * built codec before rethrowing; codec is still null if creation itself failed, which is why
     * release is called with ?.
     */
    override fun startCodec(session: SessionRegistry): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(session)
            Trace.beginSection("configureCodec")
            val surface = session.surface as Surface?

            // Flag 8 configures the codec without an output surface on API 35+
            val flags =
                if (
                    surface == null &&
                    (session.codecInfo as CodecInfo).supportsDetachedSurface &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                ) {
                    8
                } else {
                    0
                }
            // Format, crypto and controller come from untyped session fields, so a wrong type
            // fails with ClassCastException, which the RuntimeException handler catches.
            codec.configure(session.mediaFormat as MediaFormat?, surface, session.crypto as MediaCrypto?, flags)
            Trace.endSection()

            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()

            return SimpleCodecAdapter(codec, session.controller as CodecController?)
        } catch (t: IOException) {
            codec?.release()
            throw t
        } catch (t: RuntimeException) {
            codec?.release()
            throw t
        }
    }
}
