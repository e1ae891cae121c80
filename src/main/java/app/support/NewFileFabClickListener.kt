/*
 * Bundles several unrelated roles in one class. The integer `kind` and the constructor used decide
 * which methods make sense on an instance, and the untyped slots `primary` and `secondary` hold
 * that role's state. The roles are: percent-encoding and URL rebuilding, a per-thread object pool,
 * a search for square patterns in a bit image plus module-size estimates, qualified-name building
 * from string tables, codec creation, recorder encoder callbacks, and span application. Each
 * method casts `primary` and `secondary` to the types its role expects. Calling a method on an
 * instance built by a different constructor therefore usually fails with ClassCastException.
 */
package app.support

import app.dispatch.z0_2
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.HandlerThread
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.camera.video.internal.encoder.EncodeException
import com.google.zxing.NotFoundException
import app.view.x1_2
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.SoftReference
import java.net.IDN
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.function.Supplier
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import l1.b0_2
import app.camera2.s1_2
import app.support.f_2
import app.support.o_2
import w0.a0_2
import w0.y_2
import w0.z_2
import app.analytics3.t2_2
import ws.i0_2
import ws.j0_2
import ws.k0_2
import ws.l0_2

/**
 * Each override below reads `primary` and `secondary` as its own role's types, so an instance
 * should only be handed to the callers matching the constructor that built it.
 */
class NewFileFabClickListener : pt.f_2, v5.l_2<Any?>, j0.c_2<Any?>, b1.k, w6.j, d5.s_2, yf.a_2, ys.e_2 {

    companion object {
        /**
         * Set on the first call of getInstance(Context) and returned by every later call.
         */
        @JvmField
        var instance: NewFileFabClickListener? = null

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendEncoded(value: String, builder: StringBuilder, spaceAsPlus: Boolean) {
            // i counts chars, not code points, so it advances by two for a surrogate pair (see the
            // extra step below).
            var i = 0
            while (i < value.length) {
                val codePointAt = value.codePointAt(i)
                if (codePointAt == 32) {
                    builder.append(if (spaceAsPlus) '+' else "%20")
                } else if (codePointAt == 37) {
                    // An existing %XX escape is kept, a lone '%' is escaped
                    if (i < value.length - 2 && isHexDigit(value[i + 1]) && isHexDigit(value[i + 2])) {
                        builder.append('%')
                        builder.append(value[i + 1])
                        builder.append(value[i + 2])
                        // Skips the two hex digits just copied; the i++ at the end of the loop
                        // then moves past the whole escape.
                        i += 2
                    } else {
                        builder.append("%25")
                    }
                } else if (codePointAt <= 127 && "<>\"{}|\\^[]`".indexOf(codePointAt.toChar()) == -1) {
                    builder.append(codePointAt.toChar())
                } else {
                    // Non-ASCII code points and the listed ASCII characters are encoded with the
                    // charset named by wz.b_2.b; spaces never reach this call because they are
                    // handled first.
                    builder.append(URLEncoder.encode(String(Character.toChars(codePointAt)), wz.b_2.b.name()))
                    // The low surrogate of a supplementary code point was already encoded with its
                    // high surrogate, so it is skipped.
                    if (Character.charCount(codePointAt) == 2) {
                        i++
                    }
                }
                i++
            }
        }

        @JvmStatic
        fun decodeUrl(value: String): String {
            try {
                return URLDecoder.decode(value, wz.b_2.b.name())
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun isHexDigit(c: Char): Boolean {
            return c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f'
        }

        @JvmStatic
        fun getInstance(context: Context): NewFileFabClickListener {
            var current = instance
            if (current == null) {
                current = NewFileFabClickListener(context)
                instance = current
                // The Context constructor stored context.applicationContext in `secondary`, so
                // this cast holds.
                val appContext = current.secondary as Context
                val settings = cd.c_2.b
                current.primary = xd.c_2(appContext, xd.c_2.j, null, settings)
            }
            return current
        }

        @JvmStatic
        fun getResourcesFor(context: Context, packageName: String): ed.m_2 {
            return try {
                val resourcesForApplication = context.packageManager.getResourcesForApplication(packageName)
                ed.m_2(resourcesForApplication, packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                ed.m_2(context.resources, context.packageName)
            }
        }
    }

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    // Waits at most two seconds for the result and falls back to the given value
    fun requestOrDefault(value: String): String {
        return try {
            val client = primary as xd.c_2
            // Requires the xd.c_2 that getInstance put in `primary`; a ClassCastException here is
            // not among the caught exceptions.
            val task = client.b(0, dd.q_2(client, value))
            val future = rd.b_2()
            future.Q = task
            // The future is linked to the task through field Q and a completion callback
            // registered on the task, so get below can block on the task's result.
            task.c(rd.s_2.INSTANCE, lq.j(future))
            // Blocks the calling thread for up to two seconds. On interruption, task failure or
            // timeout, the input string itself is returned.
            future.get(2L, TimeUnit.SECONDS) as String
        } catch (e: InterruptedException) {
            value
        } catch (e: ExecutionException) {
            value
        } catch (e: TimeoutException) {
            value
        }
    }

    /**
     * Returns the span holder that c() creates lazily, or null if c() has not yet added a span.
     */
    override fun getResult(): Any? = primary as v5.t_2?

    override fun g(value: z0_2) {}

    /**
     * Joins package parts with '/' and class parts with '.'. For example, PACKAGE "kotlin",
     * PACKAGE "collections", CLASS "Map", CLASS "Entry" gives "kotlin/collections/Map.Entry"; with
     * no package parts it gives "Map.Entry".
     */
    override fun a(position: Int): String = resolveNames(position).let { (names, nodes) ->
        if (names.isEmpty()) {
            nodes.joinToString(".")
        } else {
            names.joinToString("/") + "/" + nodes.joinToString(".")
        }
    }

    override fun b(e: EncodeException) {
        (primary as i4.h_2).d(e)
    }

    override fun i() {
        (primary as i4.h_2).b(null)
    }

    /**
     * True when any entry in the chain for position is LOCAL.
     */
    override fun d(position: Int): Boolean = resolveNames(position).third

    /**
     * Each call hands the listener a fresh copy of the four padding values kept in `secondary`.
     * The listener can change the copy for these insets while the stored initial values stay the
     * same for the next call.
     */
    override fun e(view: View, insets: x1_2): x1_2 {
        val listener = primary as we.m_2
        val initialPadding = secondary as we.n_2
        val padding = we.n_2()
        padding.a = initialPadding.a
        padding.b = initialPadding.b
        padding.c = initialPadding.c
        padding.d = initialPadding.d
        return listener.b(view, insets, padding)
    }

    /**
     * Reads from the string table that the kind-27 constructor put in `primary`.
     */
    override fun getString(index: Int): String = (primary as l0_2).d[index] as String

    /**
     * Handles one piece of encoded data v for the recorder held in `secondary`. Only the latest
     * item is kept in audio.v. Key-frame data is either held there or used as the first frame,
     * together with queued samples not earlier than it. Data that is not a key frame is closed
     * after a task is posted to the video encoder's executor.
     */
    override fun r(v: b1.g_2) {
        val audio = secondary as w0.n_2
        val audioQueue = audio.w
        // Stays 3 only for a FileNotFoundException whose message contains "No space left on
        // device"; every other IOException reports 5.
        var errorReason = 3
        // When audio.l is set, the data is closed and nothing else in audio changes.
        if (audio.l) {
            a0.e_2.e0(3, "Recorder")
            v.close()
            return
        }

        val hadPendingData: Boolean
        // Any earlier held item is closed before the new one is examined, whether or not the new
        // one is kept; hadPendingData records that this happened.
        val previous = audio.v
        if (previous != null) {
            previous.close()
            audio.v = null
            hadPendingData = true
        } else {
            hadPendingData = false
        }

        // Tests the key-frame bit of the buffer flags; with flags 0 the data goes to the
        // non-key-frame path at the end.
        if ((v.d.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
            audio.v = v
            // The key frame stays in audio.v and the method returns; the next call finds it as
            // previous and closes it.
            if (audio.u == w0.l_2.ENABLED && audioQueue.i()) {
                if (hadPendingData) {
                    a0.e_2.e0(3, "Recorder")
                    return
                }
                a0.e_2.e0(3, "Recorder")
                return
            }

            a0.e_2.e0(3, "Recorder")
            if (audio.u == w0.l_2.ENABLED && audioQueue.i()) {
                throw AssertionError("Audio is enabled but " +
                        "no audio sample is ready. Cannot start media muxer."
                )
            }

            // The held key frame is taken out of audio.v; its presentation time becomes the
            // cut-off for queued data.
            val firstEncodedVideoData = audio.v
                ?: throw AssertionError("Media muxer cannot be started without an encoded video frame.")

            var writeFailed = false
            try {
                audio.v = null

                val firstAudioDataTimeUs = firstEncodedVideoData.d.presentationTimeUs
                val sbDataToWrite = arrayListOf<b1.g_2>()
                // Takes items with e() until i() is true. Only items at or after the cut-off go
                // into the list. For a key frame at 1_000_000 µs, items at 990_000 and 1_005_000
                // yield just the second.
                while (!audioQueue.i()) {
                    val queuedAudioData = audioQueue.e() as b1.g_2
                    if (queuedAudioData.d.presentationTimeUs >= firstAudioDataTimeUs) {
                        sbDataToWrite.add(queuedAudioData)
                    }
                }

                firstEncodedVideoData.size()
                for (queuedAudioData in sbDataToWrite) {
                    queuedAudioData.size()
                }

                try {
                    if ((w0.n_2.i(audio.s) as w0.c_2).c == -1) {
                        val outputOptions = audio.m
                        val defaultSizeLimit = w0.n_2.H.c
                        if (outputOptions != null) {
                            val sizeLimit = outputOptions.b
                        }
                    }
                } catch (e: IOException) {
                    val message = e.message
                    if (e !is FileNotFoundException || message == null ||
                        !message.contains("No space left on device")
                    ) {
                        errorReason = 5
                    }
                    // Reports the chosen reason and the exception to audio.l, then marks the
                    // failure so the key frame is closed normally below.
                    audio.l(errorReason, e)
                    writeFailed = true
                }
                if (!writeFailed) {
                    throw NullPointerException()
                }
            } catch (e: Throwable) {
                try {
                    firstEncodedVideoData.close()
                } catch (suppressed: Throwable) {
                    e.addSuppressed(suppressed)
                }
                throw e
            }
            firstEncodedVideoData.close()
            return
        }

        if (hadPendingData) {
            a0.e_2.e0(3, "Recorder")
        }
        a0.e_2.e0(3, "Recorder")
        // The non-key-frame path posts b1.n_2 to the video encoder's executor i and then closes v;
        // v is not kept in audio.v.
        val videoEncoder = audio.t
        videoEncoder.i.execute(b1.n_2(videoEncoder, 0))
        v.close()
    }

    override fun f(tags: Set<*>?) {
        // The name comes from `primary` and the provider map from `secondary`.
        var firebaseAppName = secondary.let { primary as String }
        var firebaseAppNameToCachedFirebaseInappProviderMap = (secondary as yf.e_2).b
        // tags reach the cached provider only when the name is "fiam", its map entry exists and is
        // non-null, and tags is non-null and non-empty; in every other case the call does nothing.
        if (!firebaseAppName.isEmpty() &&
            firebaseAppNameToCachedFirebaseInappProviderMap.containsKey(firebaseAppName) &&
            firebaseAppNameToCachedFirebaseInappProviderMap[firebaseAppName] != null &&
            firebaseAppName == "fiam" &&
            tags != null && !tags.isEmpty()
        ) {
            (firebaseAppNameToCachedFirebaseInappProviderMap[firebaseAppName] as zf.a_2).a(tags)
        }
    }

    override fun m(classId: bt.b_2): ClassData? {
        val kotlinClassFinder = primary as gc.b_2
        val resolver = secondary as f_2
        resolver.c().c
        // Returns null when no binary class is found for classId; otherwise the resolver in
        // `secondary` builds the ClassData.
        val kotlinJvmBinaryClass = yi.q_2.C(kotlinClassFinder, classId, at.e_2.g) ?: return null
        `is`.d_2.a(kotlinJvmBinaryClass.a).equals(classId)
        return resolver.f(kotlinJvmBinaryClass)
    }

    /**
     * Adds a span over [position, end) to a wrapper created on the first call. That wrapper is
     * created once per instance, so later calls add spans to the first sequence seen, whatever
     * sequence they pass. Returns true in every case.
     */
    override fun c(sequence: CharSequence, position: Int, end: Int, styles: v5.r_2): Boolean {
        // If bit 4 of styles.c is set, no span is added; for example, c = 5 skips the span and c =
        // 3 adds it.
        if ((styles.c and 4) > 0) return true
        var tvSpanString = primary as v5.t_2?
        if (tvSpanString == null) {
            // A Spannable sequence is wrapped as is, so spans land on the caller's object; any
            // other sequence is copied into a SpannableString.
            tvSpanString = v5.t_2(if (sequence is Spannable) sequence else SpannableString(sequence))
            primary = tvSpanString
        }
        secondary as yp.c_2
        val mTvSpan = v5.s_2(styles)
        (primary as v5.t_2).setSpan(mTvSpan, position, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * For kind 4 a failure is only logged. Otherwise setup is retried while the counter q is below
     * the limit c. With c = 3, the first three failures schedule retries (q becomes 1, 2, 3) and
     * the fourth takes the error path. That path moves the recorder to ERROR from states 0-2 and
     * throws for states 3-7.
     */
    override fun X(error: Throwable) {
        when (kind) {
            4 -> {
                Objects.toString(error)
                a0.e_2.e0(3, "Recorder")
            }
            else -> {
                Objects.toString(error)
                a0.e_2.e0(5, "Recorder")
                val gxuHistoryAPi = secondary as gx.u_2
                var attempts = gxuHistoryAPi.q
                if (attempts < gxuHistoryAPi.c) {
                    attempts++
                    gxuHistoryAPi.q = attempts
                    // The retry object receives this same listener, so later failures keep
                    // counting on the same q in `secondary`.
                    val retryStartSbaiEvent = r6.r_2(22, this)
                    val executorBackgroundRecorderMisc = (gxuHistoryAPi.H as w0.n_2).d
                    val retryMs = w0.n_2.L
                    // The handle from schedule is kept in A; the delay is w0.n_2.L milliseconds.
                    gxuHistoryAPi.A = uf.b_2.F().schedule(
                        t.j(15, executorBackgroundRecorderMisc, retryStartSbaiEvent),
                        retryMs, TimeUnit.MILLISECONDS
                    )
                } else {
                    val recorder = gxuHistoryAPi.H as w0.n_2
                    // The state is read and changed while holding recorder.f, the same lock
                    // onSuccess takes before its state switch.
                    synchronized(recorder.f) {
                        when (recorder.i.ordinal) {
                            0, 1, 2 -> {
                                recorder.p(-1)
                                recorder.o(w0.m_2.ERROR)
                            }
                            3, 4, 5, 6, 7 ->
                                throw AssertionError("Encountered encoder setup error while in unexpected state " +
                                        recorder.i + ": " + error)
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(p0: Any?) {
        // Kind 4 handles the result of the future registered below; every other kind handles a
        // completed encoder setup for the recorder reached through `secondary`.
        when (kind) {
            4 -> {
                val videoSourceStarted = p0 as b1.j?
                val recorder = secondary as w0.n_2
                Objects.toString(videoSourceStarted)
                a0.e_2.e0(3, "Recorder")
                if (videoSourceStarted != null) {
                    val s = recorder.y
                    // w0.n_2.k runs only if the pending y could still be cancelled and the started
                    // encoder is the recorder's current t.
                    if (s != null && s.cancel(false)) {
                        val videoEncoder = recorder.t
                        if (videoEncoder != null && videoEncoder === videoSourceStarted) {
                            w0.n_2.k(videoEncoder)
                        }
                    }
                    recorder.A = primary as z_2?
                    recorder.n(null)

                    recorder.m()
                }
                return
            }
            else -> {
                val files = p0 as b1.j?
                Objects.toString(files)
                a0.e_2.e0(3, "Recorder")
                if (files != null) {
                    yi.q_2.r(null, ((secondary as gx.u_2).H as w0.n_2).z === primary as z_2?)
                    yi.q_2.r(null, ((secondary as gx.u_2).H as w0.n_2).t == null)
                    val recorder = (secondary as gx.u_2).H as w0.n_2
                    val generatedSbai = primary as z_2
                    val executorBackgroundRecorderProcessStuff = recorder.d
                    // The encoder from the z_2 in `primary` becomes the recorder's current t,
                    // which the kind-4 branch compares against.
                    val vencRecorderStated: b1.w_2 = generatedSbai.d
                    recorder.t = vencRecorderStated
                    recorder.h.f((vencRecorderStated.h as b1.z_2).K())
                    val format = recorder.t.e
                    if (format.containsKey("bitrate")) {
                        format.getInteger("bitrate")
                    }
                    // The surface is passed on only when the z_2 is READY; otherwise n receives
                    // null.
                    val inputSurface: Surface? =
                        if (generatedSbai.i == y_2.READY) generatedSbai.e else null
                    recorder.r = inputSurface
                    recorder.n(inputSurface)
                    val source = w0.k(recorder)

                    generatedSbai.g = executorBackgroundRecorderProcessStuff
                    generatedSbai.h = source

                    val future = j0.j.e(generatedSbai.l)
                    // The four-argument constructor takes `secondary` before `primary`, so the new
                    // kind-4 listener holds the recorder in `secondary` and the z_2 in `primary`,
                    // as the kind-4 branch above expects.
                    val listener = NewFileFabClickListener(4, recorder, generatedSbai, false)
                    future.b(j0.i_2(0, future, listener), executorBackgroundRecorderProcessStuff)

                    val configured = (secondary as gx.u_2).H as w0.n_2
                    var resumeAfterStart = false
                    var startEncoders = false
                    // Ordinal 0 moves to IDLING, and 1 or 2 restore the pending state only when x
                    // is INACTIVE; 3 and 7 throw. Ordinals 4 and 5 request an encoder start (5
                    // also a pause), 6 throws unless g is set, and 8 only logs.
                    synchronized(configured.f) {
                        when (configured.i.ordinal) {
                            0 -> configured.o(w0.m_2.IDLING)
                            1, 2 -> {
                                if (configured.x == a0_2.INACTIVE) {
                                    if (!w0.n_2.D.contains(configured.i)) {
                                        throw AssertionError("Cannot restore non-pending state when in state " +
                                                configured.i)
                                    }
                                    configured.o(configured.j_2)
                                } else {
                                    val state = configured.i
                                    if (state != w0.m_2.PENDING_PAUSED && state != w0.m_2.PENDING_RECORDING) {
                                        throw AssertionError("makePendingRecordingActiveLocked() can only be called from a pending state.")
                                    }
                                    throw AssertionError("Pending recording should exist when in a PENDING state.")
                                }
                            }
                            3, 7 -> throw AssertionError("Incorrectly invoke onConfigured() in state " + configured.i)
                            4 -> {
                                yi.q_2.r("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                    false)
                                startEncoders = true
                            }
                            5 -> {
                                resumeAfterStart = true
                                yi.q_2.r("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                    false)
                                startEncoders = true
                            }
                            6 -> if (!configured.g) {
                                throw AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.")
                            }
                            8 -> a0.e_2.H("Recorder")
                            else -> {}
                        }
                    }

                    // This runs after the lock is released. An unfinished combined future of
                    // earlier pending work is cancelled and the list is cleared before the new
                    // work is added, so the o_2 callback waits only on the new work.
                    if (startEncoders) {
                        val pendingFutures = configured.n
                        if (!pendingFutures.isEmpty()) {
                            val previous = j0.j.a(pendingFutures)
                            if (!previous.isDone) {
                                previous.cancel(true)
                            }
                            pendingFutures.clear()
                        }
                        pendingFutures.add(yi.q_2.G(w0.k(configured)))
                        val all = j0.j.a(pendingFutures)
                        val callback = o_2(configured)
                        val backgroundUnknown = uf.b_2.l()
                        all.b(j0.i_2(0, all, callback), backgroundUnknown)
                        val videoEncoder = configured.t
                        val startTime = videoEncoder.r.a()
                        // The start task is submitted before the pause task, each with its own
                        // time read from r.
                        videoEncoder.i.execute(b1.o_2(videoEncoder, startTime, 1))
                        if (resumeAfterStart) {
                            val encoder = configured.t
                            val pauseTime = encoder.r.a()
                            encoder.i.execute(b1.o_2(encoder, pauseTime, 0))
                        }
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun n(params: s1_2): w6.b_2 {
        val codecName = (params.d as w6.m_2).a
        var codec: MediaCodec? = null
        var mediaCodecWithSource: w6.b_2? = null

        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val releaseExecutor = w6.d_2(codec,
                (secondary as r6.p_2).get() as HandlerThread)
            mediaCodecWithSource = w6.b_2(codec,
                (primary as r6.p_2).get() as HandlerThread,
                releaseExecutor, params.H as w6.i_2?)
            Trace.endSection()

            val surface = params.y as Surface?
            val frameRate =
                (if (surface == null && (params.d as w6.m_2).h
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    8
                } else {
                    0
                })

            w6.b_2.q(
                mediaCodecWithSource,
                params.q as MediaFormat?,
                surface,
                params.A as MediaCrypto?,
                frameRate)

            return mediaCodecWithSource
        } catch (e: Exception) {
            if (mediaCodecWithSource == null) {
                codec?.release()
            } else {
                mediaCodecWithSource.a()
            }
            throw e
        }
    }

    @Throws(NotFoundException::class)
    fun detectPattern(rx: Float, ry: Float, cx: Int, cy: Int): yj.a_2 {
        // Limit the search space to the given distance from the center
        val allowance = (ry * rx).toInt()
        val left = Math.max(0, cx - allowance)
        val image = primary as fj.b_2
        val width = Math.min(image.c - 1, cx + allowance) - left
        val minSize = 3.0f * rx
        if (width < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val top = Math.max(0, cy - allowance)
        val height = Math.min(image.d - 1, cy + allowance) - top
        if (height < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val state = yj.b_2(image, left, top, width, height, rx, secondary as zi.k?)
        val min0 = state.c
        val max0 = state.e + min0
        val searchHeight = state.f
        val midY0 = searchHeight / 2 + state.d
        val stateCount = IntArray(3)
        // Rows are visited in the order mid, mid-1, mid+1, mid-2, mid+2, so rows near the centre
        // are tried first.
        for (mid_y_sp in 0 until searchHeight) {
            // Rows are searched outwards from the middle, alternating below and above
            val y = (if (mid_y_sp and 0x01 == 0) {
                (mid_y_sp + 1) / 2
            } else {
                -((mid_y_sp + 1) / 2)
            }) + midY0
            stateCount[0] = 0
            stateCount[1] = 0
            stateCount[2] = 0
            var x = min0
            // Leading pixels for which image.b is false are skipped, so every run count starts on
            // a set pixel.
            while (x < max0 && !image.b(x, y)) {
                x++
            }
            var currentState = 0
            while (x < max0) {
                if (image.b(x, y)) {
                    if (currentState == 1) {
                        stateCount[1]++
                    } else if (currentState == 2) {
                        // A set pixel after state 2 closes three runs; state.a checks their sizes
                        // and state.b tries to confirm a pattern at (y, x).
                        if (state.a(stateCount)) {
                            val finderPattern = state.b(y, x, stateCount)
                            if (finderPattern != null) {
                                return finderPattern
                            }
                        }
                        // After a failed check the window slides by one pair of runs: the last run
                        // becomes the first and the middle run restarts at one.
                        stateCount[0] = stateCount[2]
                        stateCount[1] = 1
                        stateCount[2] = 0
                        currentState = 1
                    } else {
                        currentState++
                        stateCount[currentState]++
                    }
                } else {
                    if (currentState == 1) {
                        currentState++
                    }
                    stateCount[currentState]++
                }
                x++
            }
            // A run that reaches the right edge of the region is checked once more with x = max0.
            if (state.a(stateCount)) {
                val confirmed0 = state.b(y, max0, stateCount)
                if (confirmed0 != null) {
                    return confirmed0
                }
            }
        }

        // If no row returns a pattern directly, the first entry of state.b is used; an empty list
        // means not found.
        val confirmed = state.b
        if (confirmed.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }
        return confirmed[0] as yj.a_2
    }

    /**
     * Walks a Bresenham line from (x1, y1) to (x2, y2), swapping axes when steep so x always moves
     * by one. It stops at the third colour change and returns a0.e_2.G for that point and the
     * start. It returns NaN if fewer than two changes occur.
     */
    fun countTransitions(x1: Int, y1: Int, x2: Int, y2: Int): Float {
        val steep = Math.abs(y2 - y1) > Math.abs(x2 - x1)

        val fromX: Int
        val fromY: Int
        val toX: Int
        val toY: Int
        if (steep) {
            fromX = y1
            fromY = x1
            toX = y2
            toY = x2
        } else {
            fromX = x1
            fromY = y1
            toX = x2
            toY = y2
        }

        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        var error = -dx / 2
        val xstep = if (fromX < toX) 1 else -1
        val ystep = if (fromY < toY) 1 else -1
        val xLimit = toX + xstep

        var currentY = fromY
        var transitions = 0

        var x = fromX
        while (x != xLimit) {
            val realX = if (steep) currentY else x
            val realY = if (steep) x else currentY

            // Before the first change it waits for an unset pixel, then for a set one, then for an
            // unset one again.
            if ((transitions == 1) == (primary as fj.b_2).b(realX, realY)) {
                if (transitions == 2) {
                    return a0.e_2.G(x, currentY, fromX, fromY)
                }
                transitions++
            }

            // Calculate the next point on the line using integer math
            error += dy
            // From (0,0) to (4,2) the error goes -2, 0, 2→-2, 0, 2→-2, visiting (0,0), (1,0),
            // (2,1), (3,1), (4,2).
            if (error > 0) {
                // Once y has reached toY, another y step ends the walk instead of passing the end
                // point.
                if (currentY == toY) {
                    break
                }
                currentY += ystep
                error -= dx
            }
            x += xstep
        }

        // Exactly two changes by the end of the line count as a run ending just past the end
        // point.
        if (transitions == 2) {
            return a0.e_2.G(xLimit, toY, fromX, fromY)
        }
        return Float.NaN
    }

    /**
     * Adds the run measured toward the second point to the run measured from the same start in the
     * mirrored direction, and subtracts 1 because the start pixel is counted in both. The mirrored
     * end is clipped to the image by scaling both offsets.
     */
    fun computeDimension(a_topLeftX: Int, a_topLeftY: Int, a_bottomRightX: Int, a_bottomRightY: Int): Float {
        val image = primary as fj.b_2
        val targetTransitions = countTransitions(a_topLeftX, a_topLeftY, a_bottomRightX, a_bottomRightY)

        // Now the run in the opposite direction, clipped to the image
        var otherToX = a_topLeftX - (a_bottomRightX - a_topLeftX)
        var otherToY = 0
        val ratioLeft: Float
        // For topLeft (10,20) and bottomRight (30,25), otherToX is -10, so ratioLeft is 10/20 =
        // 0.5. scaledY is then int(20 - 5*0.5) = 17 and the mirrored run ends at (0,17).
        if (otherToX < 0) {
            ratioLeft = a_topLeftX.toFloat() / (a_topLeftX - otherToX)
            otherToX = 0
        } else {
            val width = image.c
            if (otherToX >= width) {
                ratioLeft = (width - 1 - a_topLeftX).toFloat() / (otherToX - a_topLeftX)
                otherToX = width - 1
            } else {
                ratioLeft = 1.0f
            }
        }
        val fromY = a_topLeftY.toFloat()
        val scaledY = (fromY - (a_bottomRightY - a_topLeftY) * ratioLeft).toInt()
        val ratioRight: Float
        if (scaledY < 0) {
            ratioRight = fromY / (a_topLeftY - scaledY)
        } else {
            val height = image.d
            if (scaledY >= height) {
                ratioRight = (height - 1 - a_topLeftY).toFloat() / (scaledY - a_topLeftY)
                otherToY = height - 1
            } else {
                otherToY = scaledY
                ratioRight = 1.0f
            }
        }
        return countTransitions(a_topLeftX, a_topLeftY,
            ((otherToX - a_topLeftX) * ratioRight + a_topLeftX).toInt(), otherToY) + targetTransitions - 1.0f
    }

    /**
     * Estimates from the two points in both directions. Both values are summed and divided by 14;
     * if one is NaN, the other is divided by 7. For 140 and 126 the result is 266/14 = 19.0, and
     * NaN for both gives NaN.
     */
    fun setter(outer: yj.c_2, inner: yj.c_2): Float {
        val outerX = outer.a.toInt()
        val outerY = outer.b.toInt()
        val innerX = inner.a.toInt()
        val innerY = inner.b.toInt()
        val first = computeDimension(outerX, outerY, innerX, innerY)
        val second = computeDimension(inner.a.toInt(), innerY, outer.a.toInt(), outerY)
        if (first.isNaN()) {
            return second / 7.0f
        }
        if (second.isNaN()) {
            return first / 7.0f
        }
        return (first + second) / 14.0f
    }

    /**
     * Returns the most recently recycled object of the calling thread, or a new one from the
     * supplier when that thread's deque is empty. The deque sits behind a SoftReference, so the
     * garbage collector may drop it; then an empty deque replaces it.
     */
    fun obtain(): Any? {
        @Suppress("UNCHECKED_CAST")
        val local = primary as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        var deque = local.get().get()
        if (deque == null) {
            deque = ArrayDeque()
            local.set(SoftReference(deque))
        }
        if (!deque.isEmpty()) {
            return deque.pop()
        }
        return (secondary as Supplier<*>).get()
    }

    /**
     * Returns item to the calling thread's deque; once 12 items are held, further items are
     * dropped.
     */
    fun recycle(item: Any?) {
        @Suppress("UNCHECKED_CAST")
        val local = primary as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        var deque = local.get().get()
        if (deque == null) {
            deque = ArrayDeque()
            local.set(SoftReference(deque))
        }
        if (deque.size < 12) {
            deque.push(item)
        }
    }

    /**
     * Rebuilds the URL with an ASCII (punycode) host and a percent-encoded path, query and
     * fragment; the query uses '+' for spaces. On success the result replaces `primary`. On the
     * three caught exceptions the old URL is returned unchanged. A host of "bücher.example" with
     * path "/a b" becomes "xn--bcher-kva.example" and "/a%20b".
     */
    fun build(): URL {
        val oldURL = primary as URL
        try {
            // The host is converted to ASCII (punycode) before the URL is rebuilt
            val hostname = URI(
                /* scheme = */ oldURL.protocol,
                /* userInfo = */ oldURL.userInfo,
                /* host = */ IDN.toASCII(decodeUrl(oldURL.host)),
                /* port = */ oldURL.port,
                /* path = */ null,
                /* query = */ null,
                /* fragment = */ null
            )
            val builder = xz.i_2.b()
            builder.append(hostname.toASCIIString())
            appendEncoded(oldURL.path, builder, false)
            // The query comes from the copy made by the URL constructor, not from oldURL, so '?'
            // is added only when the original URL had a query.
            val query = secondary as StringBuilder?
            if (query != null) {
                builder.append('?')
                appendEncoded(xz.i_2.k(query), builder, true)
            }
            if (oldURL.ref != null) {
                builder.append('#')
                appendEncoded(oldURL.ref, builder, false)
            }
            val working = URL(xz.i_2.k(builder))
            primary = working
            return working
        } catch (ignored: MalformedURLException) {
        } catch (ignored: URISyntaxException) {
        } catch (ignored: UnsupportedEncodingException) {
        }
        return oldURL
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 3 has a custom text; it shows the preferred-quality list and the fallback.
            3 -> "QualitySelector{preferredQualities=" + (primary as List<*>?) +
                    ", fallbackStrategy=" + (secondary as w0.b_2?) + "}"
            else -> super.toString()
        }
    }

    /**
     * Follows parent indexes in q from index until -1, prepending each name so the outermost comes
     * first. Entries that are not CLASS, PACKAGE or LOCAL are skipped. The chain must end at -1,
     * or the loop does not finish.
     */
    fun resolveNames(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var local = false
        var current = index
        while (current != -1) {
            val name = (secondary as k0_2).d[current] as j0_2
            val shortName = (primary as l0_2).d[name.x] as String
            when (name.y) {
                i0_2.CLASS -> classParts.addFirst(shortName)
                i0_2.PACKAGE -> packageParts.addFirst(shortName)
                i0_2.LOCAL -> {
                    classParts.addFirst(shortName)
                    local = true
                }
                else -> {}
            }
            current = name.q
        }
        return Triple(packageParts, classParts, local)
    }

    /**
     * Stores the bitmask little-endian, keeping bytes only up to the highest non-zero one and
     * always at least one. 0x0102 gives [0x02, 0x01], 0 gives [0], and a negative mask keeps all
     * four bytes. The bytes are added as a type-27 entry to the builder in `secondary`.
     */
    fun addBitmask(vararg flags: u10.d_2): x40.b_2 {
        val builder = secondary as kotlin.jvm.internal.a0_2
        val bitmask = u10.d_2.toBitmask(*flags)
        val entries = builder.b
        val bytes = ByteArray(4)
        var lastNonZero = 0
        for (index in 0 until 4) {
            bytes[index] = (bitmask shr (index * 8)).toByte()
            if (bytes[index].toInt() != 0) {
                lastNonZero = index
            }
        }
        // Only the bytes up to the highest non-zero one are kept
        val length = lastNonZero + 1
        val trimmed = ByteArray(length)
        System.arraycopy(bytes, 0, trimmed, 0, length)
        entries.add(ww.c_2(27, false, false, trimmed))
        return x40.b_2(this)
    }

    constructor(kind: Int, primary: Any?) {
        this.kind = kind
        this.primary = primary
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes `secondary` before `primary`; the Boolean does not change any field.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, flags: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(kind: Int, flag: Boolean) {
        // Leaves `primary` and `secondary` null.
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 19
        // The application context is kept rather than the given one.
        secondary = context.applicationContext
    }

    constructor(value: t2_2) {
        kind = 13
        secondary = value
    }

    constructor(strings: l0_2, qualifiedNames: k0_2) {
        kind = 27
        primary = strings
        secondary = qualifiedNames
    }

    constructor(value: or.k) {
        kind = 22
        primary = value as kotlin.jvm.internal.n_2
        secondary = ConcurrentHashMap<Any, Any>()
    }

    constructor(url: URL) {
        kind = 16
        primary = url
        // The query is copied into a builder only when present, which decides whether build()
        // writes a '?'.
        if (url.query != null) {
            secondary = xz.i_2.b().append((primary as URL).query)
        }
    }

    constructor(supplier: Supplier<*>) {
        kind = 23
        secondary = supplier
        // obtain() and recycle() call get() on the initial value supplied here, so it must be a
        // SoftReference.
        primary = ThreadLocal.withInitial(org.jsoup.parser.a_2(3))
    }

    @SuppressLint("RestrictedApi")
    constructor(value: String) {
        kind = 17
        primary = w.a_2.a.g(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
        secondary = hg.w_2(value, 3)
    }

    constructor(value: w1.q_2) {
        kind = 7
        primary = value
        secondary = b0_2()
    }

    constructor(list: List<*>, fallback: w0.b_2) {
        kind = 3
        // Requires a non-empty list or a fallback other than w0.b_2.c. The list is copied and
        // wrapped unmodifiable, so later changes to the caller's list do not show.
        yi.q_2.l("No preferred quality and fallback strategy.", !list.isEmpty() || fallback !== w0.b_2.c)
        primary = Collections.unmodifiableList(ArrayList(list))
        secondary = fallback
    }

    constructor(first: ou.h_2, second: ou.b_2) {
        kind = 2
        primary = first
        secondary = second
    }

    constructor(editText: EditText) {
        kind = 18
        primary = editText
        val watcher = x5.i_2(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The shared editable factory is created once, with a second null check under the lock so
        // that two threads cannot both create it. A failed class lookup is ignored and leaves c
        // unset.
        if (x5.a_2.b == null) {
            val lock = x5.a_2.a
            synchronized(lock) {
                if (x5.a_2.b == null) {
                    val factory = x5.a_2()
                    try {
                        x5.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                            x5.a_2::class.java.classLoader)
                    } catch (e: Throwable) {
                    }
                    x5.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(x5.a_2.b)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 24 and 28 get their own initial slot values; every other kind gets two AtomicLongs
        // starting at 0.
        when (kind) {
            24 -> {
                primary = l20.d_2()
                secondary = l1.s_2(16)
            }
            28 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
            else -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
        }
    }
}
