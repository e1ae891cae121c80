/*
 * Collects unrelated helpers behind one abstract base class: arithmetic on unsigned multi-word
 * integers stored in IntArray words with the lowest word at index 0, Bundle lookups that fail hard
 * on missing keys, camera and image-capture file handling, removal of text-size spans, and two
 * Compose functions, one for a speciality selector and one for a scrolling list. The instance part
 * only routes buildClient to buildClientImpl, and the base body of buildClientImpl throws, so a
 * subclass that builds clients must override one of the two. The arithmetic helpers keep no state.
 * Each reads its operands, writes into arrays the caller supplies, and returns a carry, borrow or
 * flag that callers can chain, as addWordAtIndex and addWordAtZero do with incrementFrom.
 * writeOutput moves a temporary capture file onto the File in the output options and deletes the
 * temporary file in every case.
 */
package common

import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.InitializationException
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.input.nestedscroll.nestedScroll
import apilevel.ApiLevel
import app.chat.binding.ObjectHolder
import bytes.ByteWriter
import camera.CameraCharacteristicsProvider
import capture.OutputOptions
import cards.CardsHandlerAdapter
import clients.ClientImpl
import clients.ConnectionCallbacks
import clients.ConnectionFailedListener
import collection.ArrayMap
import collection.ToolbarHolder
import compat.BundleHelper
import composition.ComposableLambdas
import constants.Constants
import datasource.DataSourceType
import app.density.Density
import events.EventPayload
import app.cards.CardsHandler
import initializers.InitialValueLambda
import lazyitems.LazyItemState
import lazyitems.LazyItemStates
import lazyitems.ScaffoldContentLambda
import logging.Logger2
import nested.ScrollConnection
import onboarding.ContentComposable
import onboarding.OnboardingViewModel
import optional.OptionalValue
import platform.CompositionLocals
import platform.FocusManager
import platform.ViewLocals
import platform.ViewNestedScrollConnection
import reflection.ReflectionHolder
import app.saveable.rememberSaveable
import selection.SpecialityContentLambda
import app.camera2.SessionRegistry
import speciality.SpecialityState
import status.ChatStatusIndicator
import tasks.SuspendTask
import text.TextParams
import theme.LocalTheme
import theme.ThemeColors
import theme.ThemeConfig
import app.provider.Alignment
import app.provider.Alignments
import app.provider.ComposedModifierKey
import app.provider.MemberListBinding
import updaters.ViewUpdater
import uk.co.lanridor.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.math.BigInteger
import java.util.Random
import java.util.UUID

/**
 * Subclasses must supply description, onIndexChanged and onTypefaceChanged, and must override
 * buildClientImpl or buildClient before either can return a client.
 */
abstract class AppUtils {
    /** Build a client using the given Looper.  */
    open fun buildClient(
        context: Context?,
        looper: Looper?,
        sessionRegistry: SessionRegistry?,
        `object`: Any?,
        viewUpdater1: ConnectionCallbacks?,
        viewUpdater2: ConnectionFailedListener?
    ): ClientImpl? {
        // Both listener arguments are cast to ViewUpdater here, so a listener of any other type
        // throws ClassCastException, while a null listener passes through as null.
        return buildClientImpl(
            context,
            looper,
            sessionRegistry,
            `object`,
            viewUpdater1 as ViewUpdater?,
            viewUpdater2 as ViewUpdater?
        )
    }

    open fun buildClientImpl(
        context: Context?,
        looper: Looper?,
        registry: SessionRegistry?,
        `object`: Any?,
        callbacks: ViewUpdater?,
        failedListener: ViewUpdater?
    ): ClientImpl? {
        // Any call that reaches this base body, including every call to buildClient when nothing
        // is overridden, fails with UnsupportedOperationException.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    abstract val description: String

    abstract fun onIndexChanged(i: Int)

    abstract fun onTypefaceChanged(t: Typeface?, bold: Boolean)

    companion object {
        /** The search feature component start-up builds (its view model providers). */
        @JvmStatic
        val component: featurecomp.FeatureComponent
            get() = statics.SearchComponentStatics.featureComponent

        /** The label a search page's source is named by in the load log lines. */
        @JvmStatic
        fun describe(source: app.analytics.ApiSource, context: android.content.Context): String = context.getString(source.labelRes)

        @JvmField
        var sHelper: ObjectHolder? = null
        @JvmField
        var sLogger: ChatStatusIndicator? = null

        @JvmStatic
        fun ListenerHolder__LockT__lowBit(x: IntArray): Int {
            // Returns 1 when the lowest bit of the first word is set and 0 otherwise; an empty
            // array throws ArrayIndexOutOfBoundsException.
            return x[0] and 1
        }

        @JvmStatic
        fun Annotations__getRequiredInt(args: Bundle, key: String): Int {
            // Int.MIN_VALUE alone cannot tell a missing key from a key that really stores
            // MIN_VALUE, so a second lookup with a different default settles the case.
            val fallback = Int.MIN_VALUE
            val value = args.getInt(key, fallback)
            if (value == fallback) {
                // This runs only when the first lookup returned MIN_VALUE. A missing key returns
                // each default in turn, so MAX_VALUE here means the key is absent. A stored
                // MIN_VALUE returns MIN_VALUE again and is passed back to the caller.
                if (args.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                    // The key is reported through ComponentHolder before the NullPointerException
                    // is thrown, so the crash is preceded by a report.
                    ComponentHolder.reportMissingKey(key)
                    throw NullPointerException()
                }
            }
            return value
        }

        @JvmStatic
        fun StateMonitorScreenStateMap_t__randomElement(set: Set<*>, random: Random): Any? {
            // Random.nextInt needs a positive bound, so an empty set throws
            // IllegalArgumentException here. Each element is equally likely, counted in the set's
            // iteration order.
            val index = random.nextInt(set.size)
            val iterator = set.iterator()
            var i = 0
            // Skips index elements before the final next(). For example, index 2 on a
            // three-element set passes over two elements and returns the third.
            while (i < index && iterator.hasNext()) {
                iterator.next()
                i++
            }
            return iterator.next()
        }

        @JvmStatic
        fun Annotations__getRequiredBundle(args: Bundle, key: String): Bundle {
            // getBundle returns null for a missing key, for a key mapped to null and for a value
            // of another type, and all three are treated as missing.
            val value = args.getBundle(key)
            if (value == null) {
                ComponentHolder.reportMissingKey(key)
                throw NullPointerException()
            }
            return value
        }

        @JvmStatic
        fun Annotations__getRequiredParcelableList(
            args: Bundle,
            key: String
        ): ArrayList<*> {
            // The typed lookup is given Bundle as the element class, so the list is read as
            // Bundles.
            val type = Bundle::class.java
            val value: ArrayList<*>?
            value = if (Build.VERSION.SDK_INT >= 34) {
                BundleHelper.getParcelableArrayList(
                    args, key, type
                )
            } else {
                args.getParcelableArrayList<Bundle>(key)
            }
            if (value == null) {
                ComponentHolder.reportMissingKey(key)
                throw NullPointerException()
            }
            return value
        }

        @JvmStatic
        fun ListenerHolders__unsignedGreaterOrEqual(
            xLen: Int,
            x: IntArray,
            y: IntArray
        ): Boolean {
            // Words are compared from the highest index down, so the first word that differs
            // decides. Arrays that match in every word give true.
            for (i in xLen - 1 downTo 0) {
                // Flipping the sign bit turns unsigned order into signed order. 0xFFFFFFFF against
                // 1 is -1 < 1 as signed ints, but after the xor it becomes 0x7FFFFFFF against a
                // negative value, so x counts as larger.
                val a = x[i] xor Int.MIN_VALUE
                val b = y[i] xor Int.MIN_VALUE
                if (a < b) {
                    return false
                }
                if (a > b) {
                    return true
                }
            }
            return true
        }

        @JvmStatic
        fun ListenerHolders__incrementInto(
            xLen: Int,
            x: IntArray,
            z: IntArray
        ): Int {
            // Computes z = x + 1 starting from the lowest word, and a word that wraps to zero
            // passes the carry to the next word.
            for (i in 0 until xLen) {
                val c = x[i] + 1
                z[i] = c
                if (c != 0) {
                    // When a word does not wrap, the carry is used up and the higher words are
                    // copied unchanged from x. For example, x = [0xFFFFFFFF, 5] gives z[0] = 0 and
                    // z[1] = 6.
                    System.arraycopy(x, i + 1, z, i + 1, xLen - i - 1)
                    return 0
                }
            }
            // Reached only when every word wrapped, which means x was all ones; z is then all
            // zeros and 1 reports the overflow.
            return 1
        }

        @JvmStatic
        fun ListenerHolders__increment16(z: IntArray): Int {
            // Adds one in place to a fixed width of 16 words and stops at the first word that does
            // not wrap. The return value 1 means the whole value wrapped to zero.
            for (i in 0..15) {
                if (++z[i] != 0) {
                    return 0
                }
            }
            return 1
        }

        @JvmStatic
        fun ListenerHolders__incrementFrom(
            xLen: Int,
            from: Int,
            z: IntArray
        ): Int {
            // Carries a one upward from index from and returns 1 only when the carry runs past
            // xLen - 1. When from >= xLen the loop never runs and 1 is returned, so the carry goes
            // straight back to the caller.
            for (i in from until xLen) {
                if (++z[i] != 0) {
                    return 0
                }
            }
            return 1
        }

        @JvmStatic
        fun ListenerHolders__incrementTail(
            xLen: Int,
            from: Int,
            z: IntArray
        ): Int {
            // Runs the same loop as incrementFrom and gives the same results for the same
            // arguments.
            for (i in from until xLen) {
                if (++z[i] != 0) {
                    return 0
                }
            }
            return 1
        }

        @JvmStatic
        @Throws(InitializationException::class)
        fun CameraValidator__isBackwardCompatible(
            cameraId: String,
            provider: CameraCharacteristicsProvider
        ): Boolean {
            // When the build fingerprint equals "robolectric", every camera id counts as backward
            // compatible and no characteristics are read.
            if ("robolectric" == Build.FINGERPRINT) {
                return true
            }
            val capabilities = try {
                provider.getCharacteristics(cameraId)
                    .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            } catch (e: CameraAccessExceptionCompat) {
                // An access failure is wrapped twice, as a CameraUnavailableException inside an
                // InitializationException, which is the exception the method declares.
                throw InitializationException(CameraUnavailableException(e))
            }
            // A null capabilities array gives false, the same as an array without the
            // backward-compatible flag.
            if (capabilities != null) {
                for (capability in capabilities) {
                    if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun AndroidPointerInputFilter__hasSource(event: MotionEvent, source: Int): Boolean {
            // Every bit of source must be set in the event's source. A source mask with two bits
            // set therefore gives false when only one of them matches.
            return (event.source and source) == source
        }

        /**
         * Returns true when the key is present but mapped to a null value.
         */
        @JvmStatic
        fun BundleCompat__hasNullValue(bundle: Bundle, key: String): Boolean {
            // containsKey is checked first because the lookup alone also returns null for a key
            // that is absent.
            return bundle.containsKey(key) && bundle[key] == null
        }

        @JvmStatic
        fun ListenerHolders__isOne(x: IntArray, xLen: Int): Boolean {
            // x[0] is read before xLen is used, so even xLen 0 needs a non-empty array. The result
            // is true only when the lowest word is 1 and words 1 to xLen - 1 are all zero.
            if (x[0] != 1) {
                return false
            }
            for (i in 1 until xLen) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun ListenerHolders__isZero(x: IntArray, xLen: Int): Boolean {
            // With xLen 0 the loop is skipped and the value counts as zero.
            for (i in 0 until xLen) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun CoreUtils__rememberModifier(
            composer2: t_2,
            modifier: MemberListBinding
        ): MemberListBinding {
            // A modifier without a ComposedModifierKey.Key element is returned unchanged, and the
            // composer is not called.
            if (!modifier.contains(ComposedModifierKey.Key)) {
                return modifier
            }
            uk.co.lanridor.R(1219399079, 0, null, null)
            val rememberedValue = EventPayload(4, composer2)
            // The fold starts from MemberListBinding.Companion and applies the EventPayload built
            // from composer2 across the modifier's elements. The result is cast back to
            // MemberListBinding.
            val combined = modifier.foldIn(
                MemberListBinding.Companion,
                rememberedValue
            ) as MemberListBinding
            composer2.p(false)
            return combined
        }

        @JvmStatic
        fun CoreUtils__rememberModifierGroup(
            composer: t_2,
            modifier: MemberListBinding
        ): MemberListBinding {
            // The inner call is placed between composer.V with a fixed key and composer.p(false),
            // in that order, and it returns the inner result unchanged.
            composer.V(439770924)
            val rememberModifier: MemberListBinding =
                CoreUtils__rememberModifier(composer, modifier)
            composer.p(false)
            return rememberModifier
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun ImageSaver__writeOutput(
            tmpFile: File,
            outputOptions: OutputOptions
        ) {
            try {
                // Only a File target is moved. When outputFile is null nothing is written, but the
                // temporary file is still deleted.
                val outputFile = outputOptions.outputFile as File?
                if (outputFile != null) {
                    ImageCaptureUtil__moveFileOverwrite(tmpFile, outputFile)
                }
            } catch (e: IOException) {
                // An IOException comes out as ImageCaptureException with this message. An
                // ImageCaptureException thrown by the move passes through unchanged, and the
                // finally block runs in both cases.
                throw ImageCaptureException("Failed to write to OutputStream.", null)
            } finally {
                // Always delete the temporary file
                tmpFile.delete()
            }
        }

        @JvmStatic
        fun ListenerHolders__multiplyAndAdd(
            xLen: Int,
            x: Int,
            zPos: Int,
            y: IntArray,
            z: IntArray
        ): Int {
            // carry holds an unsigned 64-bit sum. The largest step is (2^32-1)^2 + 2*(2^32-1) =
            // 2^64-1, which is above Long.MAX_VALUE but keeps the right bits, and ushr reads those
            // bits as unsigned.
            var carry = 0L
            // The mask reads x as unsigned, so -1 becomes 4294967295 instead of -1.
            val xVal = x.toLong() and 0xFFFFFFFFL
            var i = 0
            // Always processes at least one word
            do {
                carry +=
                    xVal * (y[i].toLong() and 0xFFFFFFFFL) + (z[zPos + i].toLong() and 0xFFFFFFFFL)
                z[zPos + i] = carry.toInt()
                carry = carry ushr 32
            } while (++i < xLen)
            // Returns the high word of the last step, which is the part of z[zPos..] + x*y that
            // did not fit into the xLen words.
            return carry.toInt()
        }

        /**
         * Returns the datastore file.
         */
        @JvmStatic
        fun DataStoreDelegate__getDataStoreFile(context: Context, dataStoreName: String): File {
            // Appends ".preferences_pb" to the name and places the file under datastore/ in the
            // application's files directory, so "settings" becomes
            // filesDir/datastore/settings.preferences_pb. Nothing is created on disk here.
            val fileName = "$dataStoreName.preferences_pb"
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        @JvmStatic
        fun StateMonitorStateMap__forEachChunked(
            map: ArrayMap<*, *>,
            body: Function1<ToolbarHolder<Any?, Any?>, Unit>
        ) {
            // Passes the entries to body in batches of at most 999.
            val chunkSize = 999
            // One ArrayMap is reused for every batch and cleared after body returns, so body must
            // copy anything it needs to keep.
            val arrayMap: ToolbarHolder<Any?, Any?> = ArrayMap<Any?, Any?>(chunkSize)
            val mapSize = map.size
            var i = 0
            var insertionIndex = 0
            while (i < mapSize) {
                arrayMap.put(map.keyAt(i), map.valueAt(i))
                i++
                if (++insertionIndex == chunkSize) {
                    body(arrayMap)
                    arrayMap.clear()
                    insertionIndex = 0
                }
            }
            if (insertionIndex > 0) {
                body(arrayMap)
            }
        }

        @JvmStatic
        fun TextUtils__clearSizeSpans(target: TextParams) {
            // -Float.MAX_VALUE and Int.MIN_VALUE act as "unset" markers, and scaleByUnit passes
            // this size marker through unchanged.
            target.size = -Float.MAX_VALUE
            target.maxLines = Int.MIN_VALUE
            var text1 = target.text
            if (text1 is Spanned) {
                // A Spanned text that is not Spannable cannot have spans removed, so it is copied
                // into a SpannableString and spans is cleared along with it.
                if (text1 !is Spannable) {
                    target.text = SpannableString.valueOf(text1)
                    // Store the null value for span array
                    target.spans = null
                }
                // The text is read again so that the cast applies to the copy when one was made.
                text1 = target.text
                val spannable = text1 as Spannable
                // Remove existing font size spans from the string
                val spans = spannable.getSpans(0, spannable.length, Any::class.java)
                var i = 0
                val size = spans.size
                while (i < size) {
                    val span = spans[i]
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        spannable.removeSpan(span)
                    }
                    i++
                }
            }
        }

        @JvmStatic
        fun TextUtils__scaleByUnit(
            unit: Int,
            fontSize: Float,
            renderScaleFactor: Int,
            dpi: Int
        ): Float {
            // The unset marker is checked first, so no unit ever multiplies it.
            if (fontSize == -Float.MAX_VALUE) return -Float.MAX_VALUE
            // fontSize 2 with unit 0 and dpi 3 gives 6. With unit 1 and renderScaleFactor 4 it
            // gives 8, unit 2 returns 2 unchanged, and any other unit returns the unset marker.
            return when (unit) {
                0 -> fontSize * dpi.toFloat()
                1 -> fontSize * renderScaleFactor.toFloat()
                2 -> fontSize
                else -> -Float.MAX_VALUE
            }
        }

        @JvmStatic
        fun ListenerHolders__shiftRightInPlace(
            len: Int,
            c: Int,
            z: IntArray
        ) {
            // Walks from the top word down. Bit 0 of each word becomes bit 31 of the word below
            // it, and bit 0 of c becomes bit 31 of z[len-1]. For len 1, c 1 and z = [2], the
            // result is z = [0x80000001]. The bit shifted out of z[0] is dropped.
            var i = len
            var carry = c
            while (--i >= 0) {
                val next = z[i]
                z[i] = (carry shl 31) or (next ushr 1)
                carry = next
            }
        }

        @JvmStatic
        fun UserSelectionMenu__specialitySelector(
            viewModel: OnboardingViewModel,
            modifier: MemberListBinding,
            doAfterSpecialitySelect: Function0<Unit>,
            composer: t_2,
            changed: Int
        ) {
            composer.W(-713450952)
            // The value ORs together changed, 4 or 2 from composer.h(viewModel), a fixed 48, and
            // 256 or 128 from composer.h(doAfterSpecialitySelect).
            val dirty =
                changed or (if (composer.h(viewModel)) 4 else 2) or 48 or (if (composer.h(
                        doAfterSpecialitySelect
                    )
                ) 256 else 128)
            val restartModifier: MemberListBinding
            // N receives dirty's lowest bit and whether the bits under 147 differ from 146. When N
            // returns false, the else branch calls Q and keeps the modifier that was passed in.
            if (composer.N(dirty and 1, (dirty and 147) != 146)) {
                val specialityState = Logger2.collectAsState(
                    viewModel.specialitiesSource,
                    composer
                ).value as SpecialityState?
                val defaultModifier: MemberListBinding = MemberListBinding.Companion
                // While no speciality state has been collected, nothing is drawn. The object from
                // composer.r(), if there is one, gets a ContentComposable with the default
                // modifier and final argument 0, and the function returns before the block at its
                // end.
                if (specialityState == null) {
                    val scope = composer.r()
                    if (scope != null) {
                        scope.d = ContentComposable(
                            viewModel,
                            defaultModifier,
                            doAfterSpecialitySelect,
                            changed,
                            0
                        )
                    }
                    return
                }
                val view: View = composer.j(ViewLocals.localView) as View
                val currentFocusManager =
                    composer.j(CompositionLocals.localFocusManager) as FocusManager
                // The stored scroll connection is rebuilt when composer.f reports a change in
                // either the view or the focus manager, or when the stored value is m_2.a.
                val invalid =
                    composer.f(view) or composer.f(currentFocusManager)
                var rememberedValue_nestedScrollConnection = composer.K()
                if (invalid || rememberedValue_nestedScrollConnection === m_2.a) {
                    // Focus is cleared only on a rebuild, not on every pass.
                    currentFocusManager.clearFocus()
                    rememberedValue_nestedScrollConnection = ViewNestedScrollConnection(view)
                    composer.f0(rememberedValue_nestedScrollConnection)
                }
                // The outer modifier is the default one with the nested scroll connection
                // attached, so the modifier argument does not reach this call. The content lambda
                // carries the state, the view model and the callback.
                androidx.compose.material.q_2.e(
                    defaultModifier.nestedScroll(
                        rememberedValue_nestedScrollConnection as ScrollConnection
                    ),
                    null,
                    0L,
                    0L,
                    0f,
                    ComposableLambdas.composableLambda(
                        -1507853188,
                        SpecialityContentLambda(
                            specialityState,
                            viewModel,
                            doAfterSpecialitySelect,
                            3
                        ),
                        composer
                    ),
                    composer,
                    1572864
                )
                // After drawing, the restart object gets the default modifier. When the body is
                // skipped it gets the caller's modifier. Both paths pass 1 as the final argument.
                restartModifier = defaultModifier
            } else {
                composer.Q()
                restartModifier = modifier
            }
            val scope = composer.r()
            if (scope == null) {
                return
            }
            scope.d = ContentComposable(
                viewModel,
                restartModifier,
                doAfterSpecialitySelect,
                changed,
                1
            )
        }

        @JvmStatic
        fun ListenerHolders__shiftLeftOne(
            xLen: Int,
            c: Int,
            x: IntArray,
            z: IntArray
        ): Int {
            // Bit 31 of c enters bit 0 of z[0], and the top bit of each word moves into the next
            // word. x = [0x80000001] with c = 0 gives z = [2] and returns 1. x and z may be the
            // same array because each word is read before it is written.
            var carry = c
            for (i in 0 until xLen) {
                val next = x[i]
                z[i] = carry ushr 31 or next.shl(1)
                carry = next
            }
            return carry ushr 31
        }

        @JvmStatic
        fun ListenerHolders__shiftLeftThree(xLen: Int, x: IntArray, z: IntArray): Int {
            // Kotlin masks an Int shift distance to its low five bits, so -3 acts as 29 and c ushr
            // -3 yields the top three bits of the previous word. x = [0xE0000001] gives z = [8]
            // and returns 7.
            var c = 0
            for (i in 0 until xLen) {
                val next = x[i]
                z[i] = c ushr -3 or next.shl(3)
                c = next
            }
            return c ushr -3
        }

        @JvmStatic
        fun Primitives__toLongHighBits(i: Int): Long {
            val offsetBase = Constants.offsetBase
            // Places i in the upper 32 bits and leaves the low word zero, so 1 becomes 4294967296
            // and -1 becomes 0xFFFFFFFF00000000.
            return 0L or (i.toLong() shl 32)
        }

        @JvmStatic
        fun ListenerHolders__shiftLeftTwoInPlace(
            z: IntArray,
            xLen: Int
        ): Int {
            // -2 is masked to 30, so the top two bits of each word carry into the next. The return
            // value is the top two bits of the last word.
            var c = 0
            for (i in 0 until xLen) {
                val next = z[i]
                z[i] = c ushr -2 or next.shl(2)
                c = next
            }
            return c ushr -2
        }

        @JvmStatic
        fun ScaffoldKt__scaffoldContent(
            changed: Int,
            defaults: Int,
            arrangement: i_2,
            contentPadding: v0_2,
            composer: t_2,
            alignment: Alignment,
            modifier: MemberListBinding,
            content: Function1<*, Unit>,
            themeColors: ThemeColors?,
            flingTask: SuspendTask,
            state: LazyItemState,
            enabled: Boolean
        ) {
            composer.W(53695811)
            val modifierDefaulted = defaults and 1
            // Each parameter takes three bits of the change mask
            var dirty: Int
            var currentModifier: MemberListBinding
            // When bit 0 of defaults is set, the modifier's bits are forced to 6. Otherwise, if
            // changed leaves those bits clear, composer.f(modifier) chooses between 4 and 2.
            if (modifierDefaulted != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 6) == 0) {
                currentModifier = modifier
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            // Slots whose bits are clear in changed get fixed values. Only content is checked
            // through composer.h, which chooses between 536870912 and 268435456.
            if ((changed and 0x30) == 0) {
                dirty = dirty or 0x10
            }
            // 0x2d80 contains 0xd80, so restarting from dirty instead of dirty2 loses no bits. The
            // same holds for 0xb0000 over 0x30000 and 0x2c00000 over 0xc00000 below.
            var dirty2 = dirty or 0xd80
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty or 0x2d80
            }
            var dirty3 = 0x30000 or dirty2
            if ((0x180000 and changed) == 0) {
                dirty3 = 0xb0000 or dirty2
            }
            var dirty4 = 0xc00000 or dirty3
            if ((0x6000000 and changed) == 0) {
                dirty4 = 0x2c00000 or dirty3
            }
            if ((0x30000000 and changed) == 0) {
                dirty4 = dirty4 or if (composer.h(content)) 536870912 else 268435456
            }
            val arrangementValue: i_2
            val paddingValue: v0_2
            val alignmentValue: Alignment
            val themeValue: ThemeColors?
            val flingValue: SuspendTask
            val stateValue: LazyItemState
            var userScrollEnabled = enabled
            // The second argument to N is false only when the bits of dirty4 under 0x12492493
            // equal 306783378, which is 0x12492492. In every other case the body runs.
            if (composer.N(dirty4 and 1, (0x12492493 and dirty4) != 306783378)) {
                composer.S()
                val maskedDirty: Int
                // When bit 0 of changed is set and composer.x() is false, the passed values are
                // kept. Otherwise the defaults below replace every parameter except content, and
                // the modifier is replaced only when it was defaulted.
                if ((changed and 1) != 0 && !composer.x()) {
                    composer.Q()
                    // Both branches apply the same mask 0xf1c71f8f, so listContent receives the
                    // same bit layout whichever branch ran.
                    maskedDirty = dirty4 and 0xf1c71f8f.toInt()
                    arrangementValue = arrangement
                    paddingValue = contentPadding
                    alignmentValue = alignment
                    themeValue = themeColors
                    flingValue = flingTask
                    stateValue = state
                } else {
                    if (modifierDefaulted != 0) {
                        currentModifier = MemberListBinding.Companion
                    }
                    val itemDefaults = LazyItemStates.defaults
                    // The saveable state gets an empty input list and LazyItemState.SAVER. The
                    // InitialValueLambda(9) initializer is built and stored only when composer.d
                    // reports a change or the stored value is m_2.a.
                    val inputs = arrayOfNulls<Any>(0)
                    val saver = LazyItemState.SAVER
                    val initChanged = composer.d(0) or composer.d(0)
                    var initializer = composer.K()
                    val empty = m_2.a
                    if (initChanged || initializer === empty) {
                        initializer = InitialValueLambda(9)
                        composer.f0(initializer)
                    }
                    stateValue = rememberSaveable(
                        *inputs,
                        saver = saver,
                        init = initializer as () -> LazyItemState,
                        composer = composer,
                        changed = 0
                    ) as LazyItemState
                    val zero = 0f
                    paddingValue = v0_2(zero, zero, zero, zero)
                    val topArrangement = androidx.compose.foundation.layout.j.b
                    val startAlignment = Alignments.start
                    val animationDefault = ViewConfiguration.getScrollFriction()
                    val density = composer.j(CompositionLocals.localDensity) as Density
                    // The adapter is rebuilt when composer.c reports a changed fontScale, and the
                    // SuspendTask is rebuilt when the adapter instance changes, so a new font
                    // scale renews both.
                    val densityChanged = composer.c(density.fontScale)
                    var rememberedAdapter = composer.K()
                    if (densityChanged || rememberedAdapter === empty) {
                        val handler = CardsHandler(density)
                        rememberedAdapter = CardsHandlerAdapter(handler)
                        composer.f0(rememberedAdapter)
                    }
                    val adapter = rememberedAdapter as CardsHandlerAdapter
                    val adapterChanged = composer.f(adapter)
                    var rememberedTask = composer.K()
                    if (adapterChanged || rememberedTask === empty) {
                        rememberedTask = SuspendTask(adapter)
                        composer.f0(rememberedTask)
                    }
                    flingValue = rememberedTask as SuspendTask
                    val themeLocal = LocalTheme.current
                    composer.V(282942128)
                    // Without a ThemeConfig, themeValue is null. Otherwise the ThemeColors built
                    // from the config's four colours are rebuilt only when composer.f reports a
                    // changed config.
                    val config = composer.j(LocalTheme.current) as ThemeConfig?
                    if (config == null) {
                        composer.p(false)
                        themeValue = null
                    } else {
                        val configChanged = composer.f(config)
                        var rememberedColors = composer.K()
                        if (configChanged || rememberedColors === empty) {
                            rememberedColors = ThemeColors(
                                config.primary,
                                config.secondary,
                                config.background,
                                config.surface
                            )
                            composer.f0(rememberedColors)
                        }
                        themeValue = rememberedColors as ThemeColors
                        composer.p(false)
                    }
                    arrangementValue = topArrangement
                    maskedDirty = dirty4 and 0xf1c71f8f.toInt()
                    alignmentValue = startAlignment
                    // The default branch always enables user scrolling and ignores enabled. The
                    // other branches keep the value passed in.
                    userScrollEnabled = true
                }
                composer.q()
                // The first flag argument keeps the bits of maskedDirty under 0xe, 0x380 and
                // 0x1c00, always sets 0x6000, and moves other bits into 0x380000 by shifting right
                // 3 and into 0x70000000 by shifting left 12. The second argument takes bits
                // shifted right 18 under 0x1c00.
                ComponentHolder.listContent(
                    (maskedDirty and 0xe) or 0x6000 or (maskedDirty and 0x380) or (maskedDirty and 0x1c00) or
                            ((maskedDirty shr 3) and 0x380000) or ((maskedDirty shl 12) and 0x70000000),
                    (maskedDirty shr 18) and 0x1c00,
                    arrangementValue,
                    paddingValue,
                    composer,
                    alignmentValue,
                    currentModifier,
                    content,
                    themeValue,
                    flingValue,
                    stateValue,
                    userScrollEnabled
                )
            } else {
                composer.Q()
                arrangementValue = arrangement
                paddingValue = contentPadding
                alignmentValue = alignment
                themeValue = themeColors
                flingValue = flingTask
                stateValue = state
            }
            // Every path that reaches here hands the final values, with the original changed and
            // defaults, to a ScaffoldContentLambda on the object from composer.r(), when there is
            // one.
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = ScaffoldContentLambda(
                    currentModifier,
                    stateValue,
                    paddingValue,
                    arrangementValue,
                    alignmentValue,
                    flingValue,
                    userScrollEnabled,
                    themeValue,
                    content,
                    changed,
                    defaults
                )
            }
        }

        @JvmStatic
        fun Strings__isNullOrEmpty(string: String?): Boolean {
            return string == null || string.isEmpty()
        }

        @JvmStatic
        fun ListenerHolders__addArrays(
            xLen: Int,
            x: IntArray,
            y: IntArray,
            z: IntArray
        ): Int {
            // Two words plus a carry stay below 2^33, so the carry and the return value are 0 or
            // 1.
            var carry = 0L
            for (i in 0 until xLen) {
                carry += (x[i].toLong() and 0xFFFFFFFFL) + (y[i].toLong() and 0xFFFFFFFFL)
                z[i] = carry.toInt()
                carry = carry ushr 32
            }
            return carry.toInt()
        }

        @JvmStatic
        fun ListenerHolders__subtractArrays(
            xLen: Int,
            x: IntArray,
            y: IntArray,
            z: IntArray
        ): Int {
            // The signed shift turns a borrow into -1 and no borrow into 0, so the result is 0 or
            // -1. x = [0] and y = [1] give z = [0xFFFFFFFF] and return -1.
            var c = 0L
            for (i in 0 until xLen) {
                c += (x[i].toLong() and 0xFFFFFFFFL) - (y[i].toLong() and 0xFFFFFFFFL)
                z[i] = c.toInt()
                c = c shr 32 // Signed shift
            }
            return c.toInt()
        }

        @JvmStatic
        fun ListenerHolders__addWordWithCarry(
            zLen: Int,
            x: Int,
            z: IntArray
        ) {
            // Adds x to z[0], then adds one plus that carry to z[1]. Only an overflow of z[1] goes
            // further, through incrementFrom from index 2, and its result is not returned.
            val c1 = (z[0].toLong() and 0xFFFFFFFFL) + (x.toLong() and 0xFFFFFFFFL)
            z[0] = c1.toInt()
            val c2 = (z[1].toLong() and 0xFFFFFFFFL) + 1L + (c1 ushr 32)
            z[1] = c2.toInt()
            if (c2 ushr 32 != 0L) {
                ListenerHolders__incrementFrom(zLen, 2, z)
            }
        }

        @JvmStatic
        fun ListenerHolders__subtractWordWithBorrow(
            zLen: Int,
            x: Int,
            z: IntArray
        ) {
            // Subtracts x from z[0], then subtracts one from z[1] and adds the signed borrow. A
            // non-zero high part continues through decrementFrom from index 2.
            val c1 = (z[0].toLong() and 0xFFFFFFFFL) - (x.toLong() and 0xFFFFFFFFL)
            z[0] = c1.toInt()
            val c2 = (z[1].toLong() and 0xFFFFFFFFL) - 1L + (c1 shr 32)
            z[1] = c2.toInt()
            if (c2 shr 32 != 0L) {
                ListenerHolders__decrementFrom(zLen, 2, z)
            }
        }

        @JvmStatic
        fun ListenerHolders__addThreeArrays(
            xLen: Int,
            x: IntArray,
            y: IntArray,
            z: IntArray
        ): Int {
            var c = 0L
            for (i in 0 until xLen) {
                // Three words plus a carry stay below 2^34, so the carry is 0, 1 or 2. The sum
                // overwrites z, which is also the third operand.
                c += (x[i].toLong() and 0xFFFFFFFFL) + (y[i].toLong() and 0xFFFFFFFFL) + (z[i].toLong() and 0xFFFFFFFFL)
                z[i] = c.toInt()
                c = c ushr 32
            }
            return c.toInt()
        }

        @JvmStatic
        fun ListenerHolders__subtractAtOffset(
            xLen: Int,
            xOff: Int,
            x: IntArray,
            z: IntArray
        ): Int {
            var c = 0L
            for (i in 0 until xLen) {
                // Subtracts x from the words of z that start at xOff, so z needs at least xOff +
                // xLen words. The return value is 0 or -1, as in subtractArrays.
                c += (z[xOff + i].toLong() and 0xFFFFFFFFL) -
                        (x[i].toLong() and 0xFFFFFFFFL)
                z[xOff + i] = c.toInt()
                c = c shr 32 // Signed shift
            }
            return c.toInt()
        }

        @JvmStatic
        fun CrashingRunnable__addSuppressedException(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects suppressing an exception onto itself with
            // IllegalArgumentException, so the same instance is skipped.
            if (e !== exception) {
                val version = ApiLevel.version
                // A null version is treated like 19 or later. Below 19 the reflective Method is
                // used, and when that is null nothing is recorded.
                if (version == null || version >= 19) {
                    e.addSuppressed(exception)
                    return
                }
                val method: Method? = ReflectionHolder.addSuppressedMethod
                if (method != null) {
                    method.invoke(e, exception)
                }
            }
        }

        @JvmStatic
        fun ListenerHolders__subtractInPlace(
            xLen: Int,
            x: IntArray,
            y: IntArray
        ): Int {
            var c = 0L
            for (i in 0 until xLen) {
                // Computes y = y - x in place, the reverse operand order of subtractArrays, and
                // returns a borrow of 0 or -1.
                c += (y[i].toLong() and 0xFFFFFFFFL) - (x[i].toLong() and 0xFFFFFFFFL)
                y[i] = c.toInt()
                c = c shr 32 // Signed shift
            }
            return c.toInt()
        }

        @JvmStatic
        fun ListenerHolders__addAtOffset(xLen: Int, xOff: Int, x: IntArray, z: IntArray): Int {
            var c = 0L
            for (i in 0 until xLen) {
                // Adds x into z starting at xOff and returns a carry of 0 or 1.
                c += (x[i].toLong() and 0xFFFFFFFFL) + (z[xOff + i].toLong() and 0xFFFFFFFFL)
                z[xOff + i] = c.toInt()
                c = c ushr 32
            }
            return c.toInt()
        }

        @JvmStatic
        fun ListenerHolders__toBigInteger(x: IntArray, xLen: Int): BigInteger {
            // Allocates four bytes per word, and word i goes to byte offset (xLen-1-i)*4, so x[0]
            // fills the last four bytes, the least significant ones in BigInteger's big-endian
            // order.
            val bs = ByteArray(xLen shl 2)
            for (i in 0 until xLen) {
                val next: Int = x[i]
                // Zero words are skipped because the new array is already zero-filled.
                if (next != 0) {
                    ByteWriter.putInt(bs, next, xLen - 1 - i shl 2)
                }
            }
            // Signum 1 keeps the result non-negative even when the top word has its high bit set.
            return BigInteger(1, bs)
        }

        @JvmStatic
        fun ListenerHolders__addInto(
            xLen: Int,
            x: IntArray,
            z: IntArray
        ): Int {
            var c = 0L
            for (i in 0 until xLen) {
                // Computes z = z + x and returns a carry of 0 or 1.
                c += (x[i].toLong() and 0xFFFFFFFFL) + (z[i].toLong() and 0xFFFFFFFFL)
                z[i] = c.toInt()
                c = c ushr 32
            }
            return c.toInt()
        }

        @JvmStatic
        fun ListenerHolders__addWordAtIndex(
            zLen: Int,
            x: Int,
            atIndex: Int,
            z: IntArray
        ) {
            // An overflow at atIndex carries upward from atIndex + 1, and whether it ran past zLen
            // is not reported.
            val c = (z[atIndex].toLong() and 0xFFFFFFFFL) + (x.toLong() and 0xFFFFFFFFL)
            z[atIndex] = c.toInt()
            if (c ushr 32 != 0L) {
                ListenerHolders__incrementFrom(zLen, atIndex + 1, z)
            }
        }

        @JvmStatic
        fun ListenerHolders__addWordAtZero(
            zLen: Int,
            x: Int,
            z: IntArray
        ): Int {
            val c = (z[0].toLong() and 0xFFFFFFFFL) + (x.toLong() and 0xFFFFFFFFL)
            z[0] = c.toInt()
            // Returns 0 at once when adding x to z[0] produced no carry. Otherwise it returns
            // incrementFrom's result, which is 1 only when the carry ran off the top.
            return if (c ushr 32 == 0L) 0 else ListenerHolders__incrementFrom(zLen, 1, z)
        }

        @JvmStatic
        fun ListenerHolders__addConditional(
            xLen: Int,
            cond: Int,
            x: IntArray,
            y: IntArray,
            z: IntArray
        ): Int {
            var c = 0L
            // mask is all ones when cond is odd and zero when it is even, so y is either added or
            // not without a branch inside the loop. cond 3 adds y, and cond 2 just copies x into
            // z.
            val mask = -(cond and 1).toLong() and 0xFFFFFFFFL
            for (i in 0 until xLen) {
                c += (x[i].toLong() and 0xFFFFFFFFL) + (y[i].toLong() and mask)
                z[i] = c.toInt()
                c = c ushr 32
            }
            return c.toInt()
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun ImageCaptureUtil__moveFileOverwrite(
            from: File,
            to: File
        ): Uri {
            // The existing target is deleted first because File.renameTo may not replace a file.
            // If the rename then fails, the old target is already gone and from stays where it
            // was.
            if (to.exists()) {
                to.delete()
            }
            if (!from.renameTo(to)) {
                throw ImageCaptureException(
                    "Failed to overwrite the file: " + to.absolutePath,
                    null
                )
            }
            // Returns a file Uri for the moved file. writeOutput does not use this value.
            val fromFile: Uri = Uri.fromFile(to)
            return fromFile
        }

        @JvmStatic
        fun Preconditions__checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size passes, so size works as an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun ImageSaver__copyStream(inputStream: InputStream, outputStream: OutputStream) {
            // Copies in 8192-byte chunks until read returns -1. A read of 0 bytes just loops
            // again, and neither stream is closed here.
            val buffer = ByteArray(8192)
            var bytesRead = inputStream.read(buffer)
            while (bytesRead >= 0) {
                outputStream.write(buffer, 0, bytesRead)
                bytesRead = inputStream.read(buffer)
            }
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun ImageSaver__createCaptureFile(outputOptions: OutputOptions): File {
            val outputFile: File
            try {
                // With a File target, the new file goes in the target's parent directory and is
                // named "CameraX" plus a random UUID plus the target's extension, so photo.jpg
                // gives CameraX<uuid>.jpg and a name without a dot gets no extension. The File is
                // only named here, not created.
                val baseTargetFile = outputOptions.outputFile as File?
                if (baseTargetFile != null) {
                    val fileName = baseTargetFile.name
                    val lastDot = fileName.lastIndexOf('.')
                    val baseFileName = "CameraX"
                    val dupFileName = baseFileName +
                            UUID.randomUUID().toString() +
                            if (lastDot >= 0) fileName.substring(lastDot) else ""
                    outputFile = File(baseTargetFile.parent, dupFileName)
                } else {
                    // Without a File target, createTempFile creates an empty file in the default
                    // temporary directory.
                    outputFile = File.createTempFile("CameraX", ".tmp")
                }
            } catch (e: IOException) {
                // Only createTempFile declares IOException here, and the exception is kept as the
                // cause.
                throw ImageCaptureException("Failed to create temp file.", e)
            }
            return outputFile
        }

        @JvmStatic
        fun DataSourceType__displayName(dataSource: DataSourceType, context: Context): String {
            // The when has no else branch, so adding a DataSourceType constant does not compile
            // until it gets a label here.
            return when (dataSource) {
                DataSourceType.LOCAL_DB -> context.getString(R.string.local_db)
                DataSourceType.IXTALIA_API -> context.getString(R.string.ixtalia_api)
            }
        }

        @JvmStatic
        fun ListenerHolders__decrementFrom(
            xLen: Int,
            from: Int,
            z: IntArray
        ): Int {
            // Borrows downward from index from and returns -1 only when every word from there
            // wrapped to -1. When from >= xLen, -1 is returned at once.
            for (i in from until xLen) {
                if (--z[i] != -1) {
                    return 0
                }
            }
            return -1
        }

        @JvmStatic
        fun ListenerHolders__arraysEqual(xLen: Int, x: IntArray, y: IntArray): Boolean {
            // Compares from the top word down, and xLen 0 gives true.
            for (i in xLen - 1 downTo 0) {
                if (x[i] != y[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun SetBuilder__flattenToSet(groups: Iterable<OptionalValue>): HashSet<Any?>? {
            val set: HashSet<Any?> = HashSet()
            // A group whose getSafe value is null makes the whole result null and discards what
            // was already gathered. A non-Iterable value throws ClassCastException at the cast,
            // duplicates collapse, and no groups at all give an empty set.
            group@ for (i in groups) {
                val data = i.getSafe() as Iterable<*>?
                if (data == null) {
                    return null
                } else {
                    for (j in data) {
                        set.add(j)
                    }
                    continue@group
                }
            }
            return set
        }

        @JvmStatic
        fun ListenerHolders__toIntArray(zLen: Int, value: BigInteger): IntArray {
            var value = value
            // zLen is a bit count, so negative values and values needing more than zLen bits are
            // rejected.
            if (value.signum() < 0 || value.bitLength() > zLen) {
                throw IllegalArgumentException()
            }
            // Rounds zLen up to whole words, so 100 bits give (100 + 31) shr 5 = 4 words. Each
            // pass takes the low 32 bits, so z[0] holds the least significant word and unused
            // words stay zero.
            val zInts = zLen + 31 shr 5
            val z = IntArray(zInts)
            var i = 0
            while (value.signum() != 0) {
                z[i] = value.toInt()
                value = value.shiftRight(32)
                ++i
            }
            return z
        }

        @JvmStatic
        fun ListenerHolders__toLongArray(zLen: Int, value: BigInteger): LongArray {
            var value = value
            if (value.signum() < 0 || value.bitLength() > zLen) {
                throw IllegalArgumentException()
            }
            // Rounds zLen up to 64-bit words, so 100 bits give (100 + 63) shr 6 = 2 longs, filled
            // from the least significant end.
            val z = LongArray(zLen + 63 shr 6)
            var i = 0
            while (value.signum() != 0) {
                z[i] = value.toLong()
                value = value.shiftRight(64)
                ++i
            }
            return z
        }
    }
}
