package app.dispatch

import actions.TokenFetchTask
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Insets
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import app.camera.callbacks.CallbackFunction
import com.google.firebase.concurrent.ExecutorsRegistrarNames as ExecutorsRegistrar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerfRegistrarNames as FirebasePerfRegistrar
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
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import app.cache.ListenerRegistry
import app.log.Logger2
import media.Assertions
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
import text.ColorSpan
import text.Cue
import text.EmphasisSpan
import text.FontSpan
import text.LocaleSpan
import text.SpanBundles
import timing.TimestampHolder
import token.TokenListener
import uk.co.lanridor.screen.splash.SplashActivity
import app.util3.CommonUtils
import videocall.CreateMeetingResultFailed

/**
 * Each interface method casts its argument to the type that method expects, and a wrong type
 * throws ClassCastException. Only provide() and map() branch on kind, so kind is fixed at
 * construction and selects the branch.
 */
class TaskDispatcher(@JvmField val kind: Int) : MessageHandler, ServiceProvider, ResultConsumer, CancelListener, CompleteListener, ValueMapper, PairFunction<Any?, Any?, Any>, Mapper, Converter, TokenErrorHandler, SuccessListener, TokenListener, ObjectConstructor<Any> {

    /**
     * The registry is not kept. Only kind is stored.
     */
    constructor(registry: Any?, kind: Int) : this(kind)

    /**
     * shutdown() stops new submissions but lets queued tasks finish. It does not wait for them.
     */
    override fun accept(value: Any?) {
        val executor = value as ExecutorService
        executor.shutdown()
    }

    /**
     * The index is returned unchanged after logging, and it must be a Long.
     */
    override fun apply(error: Any?, index: Any?): Any {
        val throwable = error as Throwable
        val count = index as Long
        val tree = Logger2.tree
        tree.tag("MimClient")
        tree.log(6, throwable, null)
        return count
    }

    override fun onResult(value: Any?) {
        val aBoolean = value as Boolean
        SplashActivity.DEFAULT_VALUE
    }

    /**
     * Kinds 24, 25 and 26 map to a, c and b in that order, not alphabetically. Unlisted kinds get
     * NoOpTask.INSTANCE.
     */
    override fun provide(registry: SessionRegistry?): Any? {
        return when (this.kind) {
            24 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            25 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            26 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            3 -> FirebasePerfRegistrar.a(registry)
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
        val callback = CallbackFunction(1, tokenReceiver)
        val successListener = ActionDispatcher(6, callback)
        val task = source.task
        val executor = TokenConstants.EXECUTOR
        task.addOnSuccessListener(executor, successListener)
        // Any kind works for these two listeners, because onCancelled and onComplete ignore kind.
        task.addOnCanceledListener(executor, TaskDispatcher(5))
        task.addOnFailureListener(executor, TokenHandler(tokenReceiver, 0))
        task.addOnCompleteListener(TaskDispatcher(6))
    }

    override fun onSuccess(value: Any?) {
        val token = value as String?
        CommonUtils.logHeadlessInfo()
    }

    override fun map(param: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val list = param as List<*>?
                null
            }
            // A network error becomes the shared failure instance, and any other throwable is
            // wrapped with its cause.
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
            // Kind 21 rebuilds a Cue from a Bundle written by kind 22. The span type ids 1 to 4
            // and the key names must stay the same in both branches, or spans are lost on the
            // round trip.
            21 -> {
                val arr = param as Bundle
                var text: CharSequence? = arr.getCharSequence(Cue.KEY_TEXT)
                if (text != null) {
                    val spanBundles = arr.getParcelableArrayList<Bundle>(Cue.KEY_CUSTOM_SPANS)
                    if (spanBundles != null) {
                        // SpannableString.valueOf reuses its argument if it is already a
                        // SpannableString, so the spans below land on the text passed to Cue.
                        val spannableString = SpannableString.valueOf(text)
                        text = spannableString
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(SpanBundles.KEY_START)
                            val end = spanBundle.getInt(SpanBundles.KEY_END)
                            val flags = spanBundle.getInt(SpanBundles.KEY_FLAGS)
                            // A missing type reads as -1, and unknown types are skipped. Types 1,
                            // 2 and 4 throw NullPointerException if their params bundle or string
                            // is absent.
                            val type = spanBundle.getInt(SpanBundles.KEY_TYPE, -1)
                            val spanLockId = spanBundle.getBundle(SpanBundles.KEY_PARAMS)
                            when (type) {
                                1 -> {
                                    val params = spanLockId!!
                                    spannableString.setSpan(FontSpan(params.getString(FontSpan.KEY_TEXT)!!, params.getInt(FontSpan.KEY_POSITION)), start, end, flags)
                                }
                                2 -> {
                                    val params = spanLockId!!
                                    spannableString.setSpan(ColorSpan(params.getInt(ColorSpan.KEY_SHAPE), params.getInt(ColorSpan.KEY_FILL), params.getInt(ColorSpan.KEY_POSITION)), start, end, flags)
                                }
                                3 -> spannableString.setSpan(EmphasisSpan(), start, end, flags)
                                4 -> {
                                    val params = spanLockId!!
                                    spannableString.setSpan(LocaleSpan(params.getString(LocaleSpan.KEY_NAME)!!), start, end, flags)
                                }
                            }
                        }
                    }
                }
                val alignment = arr.getSerializable(Cue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment = arr.getSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                var bitmap = arr.getParcelable<Bitmap>(Cue.KEY_BITMAP_PARCELABLE)
                // A parcelled bitmap wins over encoded bytes. Either kind of bitmap clears text.
                // If the bytes fail to decode, bitmap stays null and text is still cleared.
                if (bitmap == null) {
                    val byteArray = arr.getByteArray(Cue.KEY_BITMAP_BYTES)
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                        text = null
                    }
                } else {
                    // a bitmap cue carries no text
                    text = null
                }
                val float1: Float
                val i1: Int
                // The line and its type are read only as a pair. If either key is missing, both
                // take the absent defaults, -Float.MAX_VALUE and Int.MIN_VALUE.
                if (arr.containsKey(Cue.KEY_LINE) && arr.containsKey(Cue.KEY_LINE_TYPE)) {
                    float1 = arr.getFloat(Cue.KEY_LINE)
                    i1 = arr.getInt(Cue.KEY_LINE_TYPE)
                } else {
                    i1 = Int.MIN_VALUE
                    float1 = -3.4028235E38f
                }
                val i2 = if (arr.containsKey(Cue.KEY_LINE_ANCHOR)) {
                    arr.getInt(Cue.KEY_LINE_ANCHOR)
                } else {
                    Int.MIN_VALUE
                }
                val float2 = if (arr.containsKey(Cue.KEY_POSITION)) {
                    arr.getFloat(Cue.KEY_POSITION)
                } else {
                    -3.4028235E38f
                }
                val i3 = if (arr.containsKey(Cue.KEY_POSITION_ANCHOR)) {
                    arr.getInt(Cue.KEY_POSITION_ANCHOR)
                } else {
                    Int.MIN_VALUE
                }
                val float3: Float
                val i4: Int
                // The text size and its type follow the same pair rule as the line.
                if (arr.containsKey(Cue.KEY_TEXT_SIZE) && arr.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) {
                    float3 = arr.getFloat(Cue.KEY_TEXT_SIZE)
                    i4 = arr.getInt(Cue.KEY_TEXT_SIZE_TYPE)
                } else {
                    i4 = Int.MIN_VALUE
                    float3 = -3.4028235E38f
                }
                val float4 = if (arr.containsKey(Cue.KEY_SIZE)) {
                    arr.getFloat(Cue.KEY_SIZE)
                } else {
                    -3.4028235E38f
                }
                val float5 = if (arr.containsKey(Cue.KEY_BITMAP_HEIGHT)) {
                    arr.getFloat(Cue.KEY_BITMAP_HEIGHT)
                } else {
                    -3.4028235E38f
                }
                val hasValue: Boolean
                val i5: Int
                if (arr.containsKey(Cue.KEY_WINDOW_COLOR)) {
                    i5 = arr.getInt(Cue.KEY_WINDOW_COLOR)
                    hasValue = true
                } else {
                    i5 = -16777216
                    hasValue = false
                }
                // The window colour counts as set only when the colour key is present and the flag
                // is true. Without the colour key, the default colour is used and the flag is
                // ignored.
                val boolean = hasValue && arr.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false)
                val i6 = if (arr.containsKey(Cue.KEY_VERTICAL_TYPE)) {
                    arr.getInt(Cue.KEY_VERTICAL_TYPE)
                } else {
                    Int.MIN_VALUE
                }
                // The shear angle and z-index default to 0 rather than the absent markers used
                // above.
                val float6 = if (arr.containsKey(Cue.KEY_SHEAR_DEGREES)) {
                    arr.getFloat(Cue.KEY_SHEAR_DEGREES)
                } else {
                    0.0f
                }
                val i7 = if (arr.containsKey(Cue.KEY_Z_INDEX)) {
                    arr.getInt(Cue.KEY_Z_INDEX)
                } else {
                    0
                }
                Cue(text, alignment, multiRowAlignment, bitmap, float1, i1, i2, float2, i3, i4, float3, float4, float5, boolean, i5, i6, float6, i7)
            }
            22 -> {
                val cue = param as Cue
                val bitmap = cue.bitmap
                val spannable = cue.text
                val bundle = Bundle()
                if (spannable != null) {
                    bundle.putCharSequence(Cue.KEY_TEXT, spannable)
                    if (spannable is Spanned) {
                        val spanned: Spanned = spannable
                        val list = ArrayList<Bundle>()
                        for (fontSpan in spanned.getSpans(0, spanned.length, FontSpan::class.java)) {
                            val bundle2 = Bundle()
                            bundle2.putString(FontSpan.KEY_TEXT, fontSpan.text)
                            bundle2.putInt(FontSpan.KEY_POSITION, fontSpan.position)
                            list.add(SpanBundles.toBundle(spanned, fontSpan, 1, bundle2))
                        }
                        for (colorSpan in spanned.getSpans(0, spanned.length, ColorSpan::class.java)) {
                            val bundle2 = Bundle()
                            bundle2.putInt(ColorSpan.KEY_SHAPE, colorSpan.shape)
                            bundle2.putInt(ColorSpan.KEY_FILL, colorSpan.fill)
                            bundle2.putInt(ColorSpan.KEY_POSITION, colorSpan.position)
                            list.add(SpanBundles.toBundle(spanned, colorSpan, 2, bundle2))
                        }
                        for (emphasisSpan in spanned.getSpans(0, spanned.length, EmphasisSpan::class.java)) {
                            list.add(SpanBundles.toBundle(spanned, emphasisSpan, 3, null))
                        }
                        for (localeSpan in spanned.getSpans(0, spanned.length, LocaleSpan::class.java)) {
                            val bundle3 = Bundle()
                            bundle3.putString(LocaleSpan.KEY_NAME, localeSpan.name)
                            list.add(SpanBundles.toBundle(spanned, localeSpan, 4, bundle3))
                        }
                        // The key is left out when no spans match, so the decoder skips its span
                        // loop.
                        if (list.isNotEmpty()) {
                            bundle.putParcelableArrayList(Cue.KEY_CUSTOM_SPANS, list)
                        }
                    }
                }
                // Every field is written, even absent markers, so the decoder finds each key and
                // reads the marker back unchanged.
                bundle.putSerializable(Cue.KEY_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                bundle.putFloat(Cue.KEY_LINE, cue.line)
                bundle.putInt(Cue.KEY_LINE_TYPE, cue.lineType)
                bundle.putInt(Cue.KEY_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(Cue.KEY_POSITION, cue.position)
                bundle.putInt(Cue.KEY_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(Cue.KEY_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(Cue.KEY_TEXT_SIZE, cue.textSize)
                bundle.putFloat(Cue.KEY_SIZE, cue.size)
                bundle.putFloat(Cue.KEY_BITMAP_HEIGHT, cue.bitmapHeight)
                bundle.putBoolean(Cue.KEY_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(Cue.KEY_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(Cue.KEY_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(Cue.KEY_SHEAR_DEGREES, cue.shearDegrees)
                bundle.putInt(Cue.KEY_Z_INDEX, cue.zIndex)
                // The bitmap travels as PNG bytes, which the decoder's byte branch reads. PNG is
                // lossless, so the quality value 0 has no effect. checkState fails if compress
                // returns false.
                if (bitmap != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    Assertions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream))
                    bundle.putByteArray(Cue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray())
                }
                bundle
            }
            // A time equal to Long.MIN_VALUE + 1 maps to 0L. Any other value, including negatives,
            // passes through unchanged.
            23 -> {
                val j = (param as TimestampHolder).timeUs
                if (j == -9223372036854775807L) {
                    0L
                } else {
                    j
                }
            }
            else -> {
                // Every kind not listed above lands here and must receive a Throwable.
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
        /**
         * These helpers throw NullPointerException on null insets.
         */
        @JvmStatic
        fun insetLeft(insets: Insets?): Int {
            return insets!!.left
        }

        @JvmStatic
        fun toDynamicRangeProfiles(obj: Any?): DynamicRangeProfiles {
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
