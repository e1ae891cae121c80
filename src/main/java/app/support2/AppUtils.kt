/*
 * Collects unrelated static helpers in the companion of an abstract class, and none of the helpers
 * reads or writes shared state. They cover unsigned 128-bit arithmetic over four 32-bit limbs,
 * type lookups in protobuf descriptions of functions, properties and value parameters, and
 * conversion of Kotlin KType values into java.lang.reflect.Type. They also cover Android view and
 * span tweaks, SQLite argument binding, chunked stream reading, and reading an install referrer
 * from a content provider. A few helpers work together: readAllBytes hands its chunk queue to
 * joinChunks, the type converters recurse into one another, and getPropertySignatureWithDefaults
 * turns a mask into getPropertySignature's flags. The limb routines treat entry 0 as the least
 * significant word.
 */
package app.support2

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.room.RoomDatabase

import app.compose.text.ClickableSpanWrapper
import app.drag.DragNode
import app.util5.JsonKey
import app.util5.LogLevel
import app.util5.Logger2

import arith.MathHelper

import com.google.gson.JsonObject

import connection.ConnectionFlow

import container.LogHolder


import graphics.FloatBits

import io.branch.data.InstallReferrerResult

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.net.URLDecoder
import java.util.ArrayDeque
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

import jvmsig.JvmSignatureResolver

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer

import layoutnode.ContentNode
import layoutnode.NodeLookup

import app.support.MemberSignature

import names.NameResolver

import nav.NavArguments

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.parameter.ParametersHolder

import protobuf.ProtoFunction
import protobuf.ProtoProperty
import protobuf.ProtoType
import protobuf.ProtoValueParameter

import protoutil.ExtensionUtils

import reflection.TypedValue

import settings.ConfigTarget

import signature.MemberSignatures

import signatures.JvmExtensions
import signatures.PropertySignature

import sqlite.Program

import state.StateHolder

import typeref.KTypeImpl

import typetable.TypeTable

import ui.actions.ActionInputStream

import uk.co.lanridor.R

public abstract class AppUtils() {

    /**
     * The only abstract member; each subclass turns a request id and an input byte array into an
     * output byte array.
     */
    public abstract fun process(requestId: Int, data: ByteArray): ByteArray

    companion object {
        @JvmField
        var strings: Array<String>? = null

        @JvmField
        var stateHolder: StateHolder? = null

        /**
         * The infix calls run left to right, so the value is shifted first and then masked to its
         * five low bits, giving 0..31. For example, value 0x1F0 with shift 4 gives 31, and with
         * shift 8 it gives 1.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            return value shr shift and 31
        }

        // true when the four limbs hold the value 1
        @JvmStatic
        fun isUnitValue(d: IntArray): Boolean {
            // Only entries 0..3 are read, so any later entries of a longer array do not affect the
            // result. Entry 0 must be exactly 1 and the other three must be 0.
            if (d[0] != 1) {
                return false
            }
            for (i in 1 until 4) {
                if (d[i] != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isZeroValue(d: IntArray): Boolean {
            // Reads exactly four entries, so the array must have at least four; entries past index
            // 3 are ignored.
            for (i in 0 until 4) {
                if (d[i] != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun scaleBits(bits: Long, scale: Float): Long {
            // A NaN scale or any scale of 1 or more returns the bits unchanged. Only a factor
            // below 1 rewrites the value through FloatBits, so this helper can shrink the stored
            // value but never enlarge it.
            if (java.lang.Float.isNaN(scale) || scale >= 1f) {
                return bits
            }
            return FloatBits.withValue(bits, FloatBits.valueOf(bits) * scale)
        }

        // zz = x * y over four 32-bit limbs, result in eight limbs
        @JvmStatic
        fun multiplyLimbs(x: IntArray, y: IntArray, zz: IntArray) {
            // Each limb is masked with 0xffffffff so that it is treated as unsigned. A 32x32-bit
            // product plus two 32-bit addends still fits in an unsigned 64-bit long, so carryx can
            // never overflow. zz must hold at least eight entries.
            val y0: Long = y[0].toLong() and 0xffffffffL
            var zi = 1
            val y1: Long = y[1].toLong() and 0xffffffffL
            val y2: Long = y[2].toLong() and 0xffffffffL
            val y3: Long = y[3].toLong() and 0xffffffffL
            val x0: Long = x[0].toLong() and 0xffffffffL
            // The first row multiplies x0 by all of y and writes zz[0..4] directly, so stale
            // contents of zz do not matter for these entries.
            var carryx: Long = x0 * y0
            zz[0] = carryx.toInt()
            carryx = x0 * y1 + (carryx ushr 32)
            zz[1] = carryx.toInt()
            carryx = x0 * y2 + (carryx ushr 32)
            zz[2] = carryx.toInt()
            carryx = x0 * y3 + (carryx ushr 32)
            zz[3] = carryx.toInt()
            zz[4] = (carryx ushr 32).toInt()
            // Rows 1..3 add x[zi]*y into zz[zi..zi+3] and write the final carry into zz[zi+4],
            // which no earlier row has touched. For example, x = [2,0,0,0] and y = [3,0,0,0] leave
            // zz[0] = 6 and all other entries 0.
            while (zi < 4) {
                val realLimb: Long = x[zi].toLong() and 0xffffffffL
                carryx = realLimb * y0 + (zz[zi].toLong() and 0xffffffffL)
                zz[zi] = carryx.toInt()
                carryx = realLimb * y1 + (zz[zi + 1].toLong() and 0xffffffffL) + (carryx ushr 32)
                zz[zi + 1] = carryx.toInt()
                carryx = realLimb * y2 + (zz[zi + 2].toLong() and 0xffffffffL) + (carryx ushr 32)
                zz[zi + 2] = carryx.toInt()
                carryx = realLimb * y3 + (zz[zi + 3].toLong() and 0xffffffffL) + (carryx ushr 32)
                zz[zi + 3] = carryx.toInt()
                zz[zi + 4] = (carryx ushr 32).toInt()
                zi += 1
            }
        }

        @JvmStatic
        fun orZero(value: Int?): Int {
            // A null value maps to 0, and any other value is returned unchanged.
            if (value != null) {
                return value
            }
            return 0
        }

        @JvmStatic
        fun ProtoType.getLinkedType(typeTable: TypeTable): ProtoType? {
            // Bit 0x100 means the type is stored inline, and bit 0x200 means it is referenced by
            // id in the type table. The inline check comes first, so it wins when both bits are
            // set, and null is returned when neither bit is set.
            val flags = this.flags
            if ((flags and 0x100) == 256) {
                return linkedType
            }
            if ((flags and 0x200) == 512) {
                return typeTable.get(linkedTypeId)
            }
            return null
        }

        @JvmStatic
        fun parametersOf(vararg parameters: Any?): ParametersHolder {
            // The vararg array is copied into a new mutable list in the same order, including any
            // null entries.
            return ParametersHolder(parameters.toMutableList())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getMetaInstallReferrerDetails(context: Context, provider: String): InstallReferrerResult? {
            // These three column names are requested from the provider, and each one is looked up
            // again below by name.
            val projection = arrayOf("install_referrer", "is_ct", "actual_timestamp")
            // A null cursor, for example from an unknown authority, makes the method return null
            // without logging.
            val cursor = context.contentResolver.query(Uri.parse(provider), projection, null, null, null)
                ?: return null
            // use is inline, so each return inside the block also closes the cursor, including the
            // early null returns.
            return cursor.use {
                // Only the first row is read; an empty cursor gives null.
                if (!cursor.moveToFirst()) {
                    Logger2.debug()
                    return null
                }
                val timestampIndex = cursor.getColumnIndex("actual_timestamp")
                val clickThroughIndex = cursor.getColumnIndex("is_ct")
                val referrerIndex = cursor.getColumnIndex("install_referrer")
                // getColumnIndex returns -1 for a missing column, so all three columns are
                // required before any value is read.
                if (timestampIndex == -1 || clickThroughIndex == -1 || referrerIndex == -1) {
                    Logger2.warn("getMetaInstallReferrerDetails - Required column not found in cursor for provider $provider")
                    return null
                }
                val actualTimestamp = cursor.getLong(timestampIndex)
                val isClickThrough = cursor.getInt(clickThroughIndex) == 1
                val installReferrer = cursor.getString(referrerIndex)
                // The whole referrer is URL-decoded and everything after "utm_content=" is kept.
                // For example, the decoded text utm_content={"t":5} gives {"t":5}. If the marker
                // is absent, the result is empty and the method returns null below.
                val utmContent = try {
                    URLDecoder.decode(installReferrer, "UTF-8").substringAfter("utm_content=", "")
                } catch (e: IllegalArgumentException) {
                    Logger2.warn("getMetaInstallReferrerDetails - Error decoding URL: $e")
                    return null
                }
                // An empty utm_content text is treated the same as a failed decode: a warning is
                // logged and null is returned.
                if (utmContent.length == 0) {
                    Logger2.warn("getMetaInstallReferrerDetails - utm_content is empty for provider $provider")
                    return null
                }
                // the logger call below only takes the level
                val message = "getMetaInstallReferrerDetails - Got Meta Install Referrer as " +
                        (if (isClickThrough) "click-through" else "view-through") +
                        " from provider " + provider + ": " + installReferrer
                // The enabled check skips the call entirely when logging is off.
                if (Logger2.enabled) {
                    Logger2.printLog(LogLevel.INFO)
                }
                try {
                    // utm_content must parse as a JSON object with a long field "t". A missing "t"
                    // or any non-JSON text raises JSONException, which is caught and turned into
                    // null.
                    val referrerTimestamp = JSONObject(utmContent).getLong("t")
                    // The result carries the fixed key, the "t" value, the raw referrer, the
                    // provider's timestamp, two nulls and the click-through flag, in that order.
                    InstallReferrerResult(
                        JsonKey.Meta_Install_Referrer.key, referrerTimestamp,
                        installReferrer, actualTimestamp, null, null, isClickThrough
                    )
                } catch (e: JSONException) {
                    Logger2.warn("getMetaInstallReferrerDetails - JSONException in queryProvider: $e")
                    null
                }
            }
        }

        @JvmStatic
        fun ProtoFunction.getReceiverType(typeTable: TypeTable): ProtoType? {
            // Bit 0x20 means the receiver type is inline and bit 0x40 means it is a table id.
            // Unlike the return-type lookups, having neither bit set returns null, because a
            // function need not have a receiver.
            val flags = this.flags
            if ((flags and 0x20) == 32) {
                return receiverType
            }
            if ((flags and 0x40) == 64) {
                return typeTable.get(receiverTypeId)
            }
            return null
        }

        @JvmStatic
        fun ProtoFunction.getFunctionReturnType(typeTable: TypeTable): ProtoType {
            // Bit 8 selects the inline return type and bit 0x10 the table id. When neither bit is
            // set, the function throws, because every function must have a return type.
            val flags = this.flags
            if ((flags and 8) == 8) {
                return returnType
            }
            if ((flags and 0x10) != 16) {
                throw IllegalStateException("No returnType in ProtoBuf.Function")
            }
            return typeTable.get(returnTypeId)
        }

        @JvmStatic
        fun ProtoProperty.getPropertyReturnType(typeTable: TypeTable): ProtoType {
            // Uses the same flag bits as the function variant, 8 for inline and 0x10 for a table
            // id, and also throws when neither is set.
            val flags = this.flags
            if ((flags and 8) == 8) {
                return returnType
            }
            if ((flags and 0x10) != 16) {
                throw IllegalStateException("No returnType in ProtoBuf.Property")
            }
            return typeTable.get(returnTypeId)
        }

        /**
         * Requires the owner to be a LogHolder and the values to be a ConcurrentHashMap, otherwise
         * the casts throw ClassCastException. Every property key must be a String. Existing
         * entries with the same key are overwritten.
         */
        @JvmStatic
        fun ConfigTarget.loadProperties(properties: Properties) {
            (owner as LogHolder).logger.debug("load " + properties.size + " properties")
            for ((key, value) in properties.toMap()) {
                (values as ConcurrentHashMap<String, Any>).put(key as String, value)
            }
        }

        @JvmStatic
        fun applyBoldSpan(string: SpannableString, start: Int, length: Int) {
            // A start of -1, as returned by indexOf when nothing is found, leaves the string
            // untouched.
            if (start == -1) {
                return
            }
            // The span covers start until start + length, end exclusive, with flags 0.
            string.setSpan(StyleSpan(Typeface.BOLD), start, length + start, 0)
        }

        @JvmStatic
        fun setStartDrawable(textView: TextView, paddingRes: Int, drawableRes: Int) {
            // The drawable goes into the left slot and the top, right and bottom slots are
            // cleared.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
            // A paddingRes of 0 keeps whatever padding is already set. The dimension is read as a
            // float and truncated to whole pixels.
            if (paddingRes != 0) {
                textView.compoundDrawablePadding = textView.context.resources.getDimension(paddingRes).toInt()
            }
        }

        @JvmStatic
        fun setOnClickById(view: View, id: Int, onClick: (View) -> Any?) {
            // The id must exist under view, because the result of findViewById is used without a
            // null check.
            view.findViewById<View>(id).setOnClickListener { onClick(it) }
        }

        @JvmStatic
        fun setDimmed(view: View, dimmed: Boolean) {
            // Half opacity when dimmed and full opacity otherwise; the view stays clickable either
            // way.
            view.alpha = if (dimmed) 0.5f else 1.0f
        }

        @JvmStatic
        fun disableAll(view: View) {
            // The view is disabled before its children, depth first. Nothing here re-enables
            // views, so restoring them takes a separate pass.
            view.isEnabled = false
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    // Indices run from 0 until childCount, so getChildAt returns a view here,
                    // which the !! relies on.
                    val child = view.getChildAt(i)!!
                    disableAll(child)
                }
            }
        }

        @JvmStatic
        fun setVisibilityFlag(view: View, shown: Boolean) {
            // GONE removes the view from layout rather than only hiding it as INVISIBLE would.
            view.visibility = if (shown) View.VISIBLE else View.GONE
        }

        // zz = x * x over four 32-bit limbs, result in eight limbs
        @JvmStatic
        fun squareLimbs(x: IntArray, zz: IntArray) {
            // The loop runs from limb 3 down to limb 1. It stores each square x[i]*x[i] shifted
            // right by one bit into zz[2i] and zz[2i+1], and carry passes the dropped low bit into
            // the top of the word below. The cross products are then added once, and the final
            // left shift by one both doubles them and restores the squares, giving the sum of the
            // squares plus twice the cross products.
            val xVal: Long = x[0].toLong() and 0xffffffffL
            var j = 8
            var carry = 0
            var i = 3
            while (true) {
                val next = i - 1
                val xj: Long = x[i].toLong() and 0xffffffffL
                val product: Long = xj * xj
                zz[j - 1] = (carry shl 31) or (product ushr 33).toInt()
                j -= 2
                zz[j] = (product ushr 1).toInt()
                carry = product.toInt()
                // Once limb 1 has been handled, limb 0's square and every cross product are
                // computed in a single straight-line pass, and the method returns.
                if (next <= 0) {
                    val square0: Long = xVal * xVal
                    zz[0] = square0.toInt()
                    val x1: Long = x[1].toLong() and 0xffffffffL
                    val zz2: Long = zz[2].toLong() and 0xffffffffL
                    val product1: Long = x1 * xVal + ((square0 ushr 33) or ((carry shl 31).toLong() and 0xffffffffL))
                    val w1 = product1.toInt()
                    // Bit 32 of square0 fills zz[1]'s low bit because zz[0] already holds
                    // square0's low word unshifted.
                    zz[1] = ((square0 ushr 32).toInt() and 1) or (w1 shl 1)
                    val x2: Long = x[2].toLong() and 0xffffffffL
                    val zz3: Long = zz[3].toLong() and 0xffffffffL
                    val zz4: Long = zz[4].toLong() and 0xffffffffL
                    val product2: Long = x2 * xVal + (zz2 + (product1 ushr 32))
                    val w2 = product2.toInt()
                    zz[2] = (w1 ushr 31) or (w2 shl 1)
                    val sum3: Long = MathHelper.mulAccumulate(x2, x1, product2 ushr 32, zz3)
                    val sum4: Long = zz4 + (sum3 ushr 32)
                    val x3: Long = x[3].toLong() and 0xffffffffL
                    val sum5: Long = (zz[5].toLong() and 0xffffffffL) + (sum4 ushr 32)
                    val sum6: Long = (zz[6].toLong() and 0xffffffffL) + (sum5 ushr 32)
                    val product3: Long = xVal * x3 + (sum3 and 0xffffffffL)
                    val w3 = product3.toInt()
                    zz[3] = (w2 ushr 31) or (w3 shl 1)
                    val product4: Long = MathHelper.mulAccumulate(x3, x1, product3 ushr 32, sum4 and 0xffffffffL)
                    val product5: Long = MathHelper.mulAccumulate(x3, x2, product4 ushr 32, sum5 and 0xffffffffL)
                    val sum7: Long = sum6 + (product5 ushr 32)
                    val w4 = product4.toInt()
                    zz[4] = (w3 ushr 31) or (w4 shl 1)
                    val w5 = (product5 and 0xffffffffL).toInt()
                    zz[5] = (w4 ushr 31) or (w5 shl 1)
                    val w6 = sum7.toInt()
                    zz[6] = (w5 ushr 31) or (w6 shl 1)
                    // The last carry is added into zz[7] before shifting, so a square of four full
                    // limbs still fits in eight words.
                    zz[7] = (w6 ushr 31) or ((zz[7] + (sum7 ushr 32).toInt()) shl 1)
                    return
                }
                i = next
            }
        }

        // zz = x - y, returns the borrow
        @JvmStatic
        fun subtractLimbs(x: IntArray, y: IntArray, zz: IntArray): Int {
            // The arithmetic shr carries the sign of each difference, so a negative result
            // subtracts one from the next limb.
            var carryx: Long = (x[0].toLong() and 0xffffffffL) - (y[0].toLong() and 0xffffffffL)
            zz[0] = carryx.toInt()
            carryx = (x[1].toLong() and 0xffffffffL) - (y[1].toLong() and 0xffffffffL) + (carryx shr 32)
            zz[1] = carryx.toInt()
            carryx = (x[2].toLong() and 0xffffffffL) - (y[2].toLong() and 0xffffffffL) + (carryx shr 32)
            zz[2] = carryx.toInt()
            carryx = (x[3].toLong() and 0xffffffffL) - (y[3].toLong() and 0xffffffffL) + (carryx shr 32)
            zz[3] = carryx.toInt()
            // The result is 0 when x >= y and -1 when a borrow is left over. For example, x = 0
            // and y = 1 make every zz entry 0xffffffff and return -1.
            return (carryx shr 32).toInt()
        }

        @JvmStatic
        fun throwIfFatal(e: Throwable) {
            // VirtualMachineError, ThreadDeath and LinkageError are rethrown. Any other throwable
            // returns normally, so the caller may handle it.
            if (e is VirtualMachineError) {
                throw e
            }
            if (e is ThreadDeath) {
                throw e
            }
            if (e is LinkageError) {
                throw e
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(input: ActionInputStream): ByteArray {
            val DEFAULT_BUFFER_SIZE = 8192

            val MAX_BUFFER_SIZE = Int.MAX_VALUE - 8
            val buffers = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so this is min(8192, max(128, 0)), which is 128 bytes for the
            // first chunk.
            var capacity = Math.min(DEFAULT_BUFFER_SIZE, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalRead = 0
            while (totalRead < MAX_BUFFER_SIZE) {
                val bufferSize = Math.min(capacity, MAX_BUFFER_SIZE - totalRead)
                val buffer = ByteArray(bufferSize)
                buffers.add(buffer)
                var read = 0
                // Each chunk is filled completely before the next one is allocated. For example,
                // 1000 bytes fill chunks of 128 and 512 and then put 360 bytes into a 2048-byte
                // chunk before EOF.
                while (read < bufferSize) {
                    val n: Int = input.read(buffer, read, bufferSize - read)
                    if (n == -1) {
                        // EOF
                        return joinChunks(buffers, totalRead)
                    }
                    read += n
                    totalRead += n
                }
                // Capacity grows fourfold below 4096 and doubles after that: 128, 512, 2048, 8192,
                // 16384 and so on.
                val newCapacity: Long = capacity.toLong() * (if (capacity < 4096) 4 else 2)
                capacity = if (newCapacity > Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else {
                    if (newCapacity < Int.MIN_VALUE) {
                        Int.MIN_VALUE
                    } else {
                        newCapacity.toInt()
                    }
                }
            }
            // After reading Int.MAX_VALUE - 8 bytes, one more successful read means the data
            // cannot fit into one array.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return joinChunks(buffers, MAX_BUFFER_SIZE)
        }

        @JvmStatic
        fun ProtoValueParameter.getParameterType(typeTable: TypeTable): ProtoType {
            val flags = this.flags
            // Bit 4 selects the inline type and bit 8 the table id; when neither is set, the
            // method throws.
            if ((flags and 4) == 4) {
                return type
            }
            if ((flags and 8) != 8) {
                throw IllegalStateException("No type in ProtoBuf.ValueParameter")
            }
            return typeTable.get(typeId)
        }

        @JvmStatic
        fun showView(view: View) {
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun setVisibleOrGone(view: View, visible: Boolean) {
            // Only VISIBLE and GONE are used, never INVISIBLE.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun sharedElementsOf(vararg sharedElements: Pair<View, String>): NavArguments {
            // The LinkedHashMap keeps argument order. A repeated view keeps its first position but
            // takes the last name given for it.
            val map = LinkedHashMap<View, String>()
            for ((view, name) in sharedElements) {
                map.put(view, name)
            }
            return NavArguments(map)
        }

        @JvmStatic
        fun valueForOrdinal(ordinal: Int): Int {
            // Ordinals 0..5 map to 1..6. Anything else, such as -1 or 6, falls back to 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        // whether the position lies within the node's bounds in root coordinates
        @JvmStatic
        internal fun isInsideNode(node: DragNode, position: Long): Boolean {
            // Both the modifier node and the coordinator's tail node must be attached; otherwise
            // the result is false.
            if (node.node.isAttached) {
                val coordinator = NodeLookup.layoutNodeOf(node).nodes.coordinator as ContentNode
                if (coordinator.tailNode.isAttached) {
                    // localToRoot(0L) maps the node's local origin, since 0L packs (0f, 0f). The
                    // returned Long holds x in the high 32 bits and y in the low 32 bits, each as
                    // raw float bits.
                    val rootPosition = coordinator.localToRoot(0L)
                    val left = Float.fromBits((rootPosition shr 32).toInt())
                    val top = Float.fromBits((rootPosition and 0xffffffffL).toInt())
                    // size packs the width as an Int in the high 32 bits and the height in the low
                    // 32 bits, unlike positions, which hold floats.
                    val size = node.size
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Float.fromBits((position shr 32).toInt())
                    // Both edges are inclusive. With the root origin at (10, 20) and size 100x50,
                    // the point (110, 70) counts as inside.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeStaticMethod(owner: Class<*>, methodName: String, vararg arguments: TypedValue): Any? {
            // Each TypedValue type must be a Class, otherwise the cast throws. The types select
            // the overload through exact matching.
            val length = arguments.size
            val parameterTypes = arrayOfNulls<Class<*>>(length)
            val values = arrayOfNulls<Any>(length)
            for (i in arguments.indices) {
                val argument = arguments[i]
                parameterTypes[i] = argument.type as Class<*>
                values[i] = arguments[i].value
            }
            // getDeclaredMethod finds only methods declared on owner itself, not inherited ones.
            // invoke with a null receiver requires the method to be static, and the reflection
            // exceptions reach the caller.
            return owner.getDeclaredMethod(methodName, *parameterTypes).invoke(null, *values)
        }

        @JvmStatic
        fun Type.typeName(): String {
            return when (this) {
                is Class<*> -> {
                    // The component types are followed until componentType returns null. For
                    // example, String[][] yields String[][], String[] and String, so the result is
                    // "java.lang.String[][]".
                    if (this.isArray) {
                        val targetType = generateSequence(this) { it.componentType }
                        val elementType = targetType.last().name
                        val dimensions = targetType.count() - 1

                        elementType + "[]".repeat(dimensions)
                    } else {
                        this.name
                    }
                }

                else -> {
                    this.toString()
                }
            }
        }

        // zz += x + y, returns the carry
        @JvmStatic
        fun addLimbs(x: IntArray, y: IntArray, zz: IntArray): Int {
            // zz is an input as well as the output. Each column adds three 32-bit values plus a
            // carry, so the returned carry is 0, 1 or 2.
            val z0: Long = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL) + (zz[0].toLong() and 0xffffffffL)
            zz[0] = z0.toInt()
            val z1: Long = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (zz[1].toLong() and 0xffffffffL) + (z0 ushr 32)
            zz[1] = z1.toInt()
            val z2: Long = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (zz[2].toLong() and 0xffffffffL) + (z1 ushr 32)
            zz[2] = z2.toInt()
            val z3: Long = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (zz[3].toLong() and 0xffffffffL) + (z2 ushr 32)
            zz[3] = z3.toInt()
            return (z3 ushr 32).toInt()
        }

        // sets the span after removing an identical exclusive-exclusive one
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Only spans of the same class with the same range and flags
            // SPAN_EXCLUSIVE_EXCLUSIVE are removed. Other overlapping spans stay.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            // The new span is set whether or not a match was removed, so repeated calls with the
            // same span class and range leave a single span.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun bindArgs(program: Program, args: Array<Any?>?) {
            // A null args array binds nothing.
            if (args != null) {
                val length = args.size
                var index = 0
                while (index < length) {
                    val arg = args[index]
                    // index is incremented before binding, so args[0] binds to parameter 1,
                    // following SQLite's 1-based numbering. The error message reports the same
                    // 1-based index.
                    index++
                    if (arg == null) {
                        // bindNull, bindBlob and bindString take the index first, while bindDouble
                        // and bindLong take the value first.
                        program.bindNull(index)
                        continue
                    }
                    if (arg is ByteArray) {
                        program.bindBlob(index, arg)
                        continue
                    }
                    // Float is widened to Double, and Int, Short and Byte are widened to Long.
                    if (arg is Float) {
                        program.bindDouble(arg.toDouble(), index)
                        continue
                    }
                    if (arg is Double) {
                        program.bindDouble(arg, index)
                        continue
                    }
                    if (arg is Long) {
                        program.bindLong(arg, index)
                        continue
                    }
                    if (arg is Int) {
                        program.bindLong(arg.toLong(), index)
                        continue
                    }
                    if (arg is Short) {
                        program.bindLong(arg.toLong(), index)
                        continue
                    }
                    if (arg is Byte) {
                        program.bindLong(arg.toLong(), index)
                        continue
                    }
                    if (arg is String) {
                        program.bindString(index, arg)
                        continue
                    }
                    // Any type other than those checked above throws here. A Boolean binds as 1 or
                    // 0.
                    if (arg !is Boolean) {
                        throw IllegalArgumentException(
                            "Cannot bind " + arg + " at index " + index +
                                    " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                        )
                    }
                    program.bindLong(if (arg) 1L else 0L, index)
                }
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indices are 0 until size, so an empty collection rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkIndex, size itself is accepted, as an insertion position at the end.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndex(
            fromIndex: Int,
            toIndex: Int,
            size: Int
        ) {
            // Bounds are checked before order, so fromIndex -1 with toIndex -2 gives
            // IndexOutOfBoundsException. With size 5, the range 2..5 passes and the empty range
            // 3..3 passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            // A reversed range such as 3..2 is an argument error rather than an index error.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun joinChunks(buffers: ArrayDeque<ByteArray>, totalRead: Int): ByteArray {
            // readAllBytes always queues a chunk before reading, so it never passes an empty
            // queue; this branch only covers direct callers.
            if (buffers.isEmpty()) {
                return ByteArray(0)
            }
            val result: ByteArray = buffers.remove()
            // The first chunk is returned as is when it holds exactly totalRead bytes, for example
            // 128 bytes of input.
            if (result.size == totalRead) {
                return result
            }
            var remaining = totalRead - result.size
            // copyOf pads or truncates the first chunk to totalRead. When totalRead is smaller
            // than that chunk, for example 50 of 128, remaining becomes negative and the loop
            // below is skipped.
            val joinedResult = result.copyOf(totalRead)
            // For 1000 bytes, the 128-byte first chunk leaves 872, the second chunk copies 512,
            // and 360 bytes come from the third chunk.
            while (remaining > 0) {
                val buffer = buffers.remove()
                val bytesToCopy = Math.min(remaining, buffer.size)
                System.arraycopy(buffer, 0, joinedResult, totalRead - remaining, bytesToCopy)
                remaining -= bytesToCopy
            }
            return joinedResult
        }

        @JvmStatic
        fun computeJavaType(type: KType, forceWrapper: Boolean): Type {
            // The type must be a KTypeImpl, otherwise the cast throws. A type parameter becomes a
            // TypeVariableImpl before any class handling.
            val typeImpl = type as KTypeImpl
            val classifier = typeImpl.classifier
            if (classifier is KTypeParameter) {
                return TypeVariableImpl(classifier)
            }
            if (classifier !is KClass<*>) {
                throw UnsupportedOperationException("Unsupported type classifier: $typeImpl")
            }
            // forceWrapper selects the boxed class, for example java.lang.Integer rather than int
            // for Int.
            val jClass: Class<*> = if (forceWrapper) classifier.javaObjectType else classifier.java
            var result: Type = jClass
            val arguments = typeImpl.arguments
            // A non-array class with arguments becomes a parameterized type. A class without
            // arguments is returned as the Class itself.
            if (!arguments.isEmpty()) {
                if (!jClass.isArray) {
                    return createParameterizedType(arguments, jClass)
                }
                // Primitive-component arrays keep their Class. Object arrays need exactly one type
                // argument.
                if (!jClass.componentType.isPrimitive) {
                    val (variance, elementType) = arguments.singleOrNull()
                        ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $typeImpl")
                    // An IN or star projection keeps the plain array Class. For INVARIANT and OUT,
                    // an element type that is not a plain Class, such as List<String>, produces a
                    // generic array type.
                    when (variance) {
                        null, KVariance.IN -> {}
                        KVariance.INVARIANT, KVariance.OUT -> {
                            val javaElementType = computeJavaType(elementType!!, false)
                            if (javaElementType !is Class<*>) {
                                result = GenericArrayTypeImpl(javaElementType)
                            }
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun copyLimbs(offset: Int, source: IntArray, destination: IntArray) {
            // Copies four ints into destination starting at offset, so destination needs at least
            // offset + 4 entries.
            destination[offset] = source[0]
            destination[offset + 1] = source[1]
            destination[offset + 2] = source[2]
            destination[offset + 3] = source[3]
        }

        @JvmStatic
        fun copyLongs(offset: Int, source: LongArray, destination: LongArray) {
            // Copies two longs, so destination needs at least offset + 2 entries.
            destination[offset] = source[0]
            destination[offset + 1] = source[1]
        }

        @JvmStatic
        fun createTableFlow(db: RoomDatabase, tables: Array<String>, block: (Any?) -> Any?): ConnectionFlow {
            val invalidationTracker = db.invalidationTracker
            // The table names are copied, so later changes to the caller's array do not affect the
            // flow.
            val tableNames = tables.copyOf()
            // The tracker's flow, merged with the multi-instance client's when there is one.
            val flow: Flow<*> = invalidationTracker.createFlow(*tableNames)
            // A CONFLATED buffer keeps only the newest emission, so a slow collector skips
            // intermediate invalidations instead of queueing them.
            return ConnectionFlow(flow.buffer(Channel.CONFLATED), db, block)
        }

        @JvmStatic
        fun applyHighlightSpans(string: SpannableString, context: Context, start: Int, length: Int, onClick: () -> Unit) {
            // A clickable span and a foreground color span both cover start until start + length.
            // A start of -1 adds nothing.
            if (start != -1) {
                if (start != -1) {
                    string.setSpan(ClickableSpanWrapper(onClick), start, start + length, 0)
                }
                val color = context.getColor(R.color.ixtalia_teal_A700)
                if (start != -1) {
                    string.setSpan(ForegroundColorSpan(color), start, length + start, 0)
                    return
                }
            }
        }

        @JvmStatic
        fun createParameterizedType(arguments: List<KTypeProjection>, jClass: Class<*>): ParameterizedTypeImpl {
            // Top-level classes get a null owner, and all arguments belong to jClass.
            val ownerClass = jClass.declaringClass
                ?: return ParameterizedTypeImpl(jClass, null, arguments.map { projectionJavaType(it) })
            // A static nested class gets its declaring class as a raw owner and keeps all
            // arguments.
            if (Modifier.isStatic(jClass.modifiers)) {
                return ParameterizedTypeImpl(jClass, ownerClass, arguments.map { projectionJavaType(it) })
            }
            // For an inner class, the first typeParameters.size arguments belong to the class
            // itself and the rest go to the outer class recursively. For example,
            // Outer<A>.Inner<B> with arguments [B, A] becomes Inner<B> owned by Outer<A>.
            val length = jClass.typeParameters.size
            val ownerType = createParameterizedType(arguments.subList(length, arguments.size), ownerClass)
            return ParameterizedTypeImpl(jClass, ownerType, arguments.subList(0, length).map { projectionJavaType(it) })
        }

        // two Newton steps from a bit-level first estimate
        @JvmStatic
        fun cubeRoot(x: Float): Float {
            // Each step computes c - (c - x / c^2) / 3, which equals (2c + x / c^2) / 3, the
            // Newton iteration for the cube root.
            val estimate: Float = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            val cbrt: Float = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return cbrt - (cbrt - x / (cbrt * cbrt)) * 0.33333334f
        }

        @JvmStatic
        fun projectionJavaType(projection: KTypeProjection): Type {
            // A null variance marks a star projection, which maps to the shared STAR wildcard.
            val variance = projection.variance ?: return WildcardTypeImpl.STAR
            val type = projection.type!!
            // Arguments are always converted with forceWrapper true because Java generic arguments
            // cannot be primitive. IN and OUT place the type in opposite argument positions of
            // WildcardTypeImpl, and INVARIANT uses the type directly.
            return when (variance) {
                KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
                KVariance.INVARIANT -> computeJavaType(type, true)
                KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
            }
        }

        @JvmStatic
        fun findLatestReferrer(
            allReferrers: List<InstallReferrerResult>
        ): InstallReferrerResult? {
            // An empty input list gives null.
            val referrers = allReferrers.toList()
            if (referrers.isEmpty()) {
                return null
            }

            var latestReferrer: InstallReferrerResult? = null
            var latestTime = Long.MIN_VALUE // Use minimum long value as initial "lowest"

            for (referrer in referrers) {
                val referrerTime = referrer.b()
                // The first element always seeds the search. The strict comparison keeps the
                // earlier element when two b() values are equal.
                if (latestReferrer == null || referrerTime > latestTime) {
                    latestReferrer = referrer
                    latestTime = referrerTime
                }
            }
            return latestReferrer
        }

        @JvmStatic
        fun getPropertySignature(
            proto: ProtoProperty,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            field: Boolean,
            syntheticMethod: Boolean,
            requireHasFieldFlag: Boolean
        ): MemberSignature? {
            // A property without the signature extension yields null whatever the flags say.
            val signature = ExtensionUtils.getExtensionOrNull(proto, JvmExtensions.propertySignature) as PropertySignature?
            if (signature != null) {
                // When field is true, a null field signature ends in null; the synthetic-method
                // branch is not tried as a fallback.
                if (field) {
                    val fieldSignature = JvmSignatureResolver.fieldSignature(proto, nameResolver, typeTable, requireHasFieldFlag)
                    if (fieldSignature != null) {
                        return MemberSignatures.fromJvmField(fieldSignature)
                    }
                } else if (syntheticMethod && (signature.flags and 2) == 2) {
                    // This path needs field false, syntheticMethod true and bit 2 set in the
                    // signature's flags.
                    val method = signature.syntheticMethod
                    val name = nameResolver.getString(method.name)
                    val desc = nameResolver.getString(method.desc)
                    // The name and descriptor are joined directly, for example "x" with "()V"
                    // giving "x()V".
                    return MemberSignature(name + desc)
                }
            }
            return null
        }

        // the mask bits 8 and 0x10 switch field and syntheticMethod off
        @JvmStatic
        fun getPropertySignatureWithDefaults(
            proto: ProtoProperty,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            mask: Int
        ): MemberSignature? {
            // A mask of 0 enables both flags, so the field path wins. A mask of 8 leaves only the
            // synthetic path, and a mask of 0x18 always gives null. requireHasFieldFlag is always
            // true here.
            return getPropertySignature(proto, nameResolver, typeTable, (mask and 8) == 0, (mask and 0x10) == 0, true)
        }

        @JvmStatic
        fun getStringOrEmpty(json: JsonObject, key: String): String {
            // A missing member and a JSON null both give an empty string.
            if (hasNonNullMember(json, key)) {
                return json.get(key).asString
            }
            return ""
        }

        @JvmStatic
        fun hideView(view: View) {
            view.visibility = View.GONE
        }

        // unsigned comparison x >= y over four limbs
        @JvmStatic
        fun isGreaterOrEqual(x: IntArray, y: IntArray): Boolean {
            // The scan runs from the most significant limb down. XOR with Int.MIN_VALUE flips the
            // sign bit so that signed comparison orders the limbs as unsigned. For example,
            // 0xffffffff becomes 0x7fffffff and beats 1, which becomes 0x80000001. Equal arrays
            // return true.
            for (i in 3 downTo 0) {
                val left = x[i] xor Int.MIN_VALUE
                val right = Int.MIN_VALUE xor y[i]
                if (left < right) {
                    return false
                }
                if (left > right) {
                    break
                }
            }
            return true
        }

        @JvmStatic
        fun hasNonNullMember(json: JsonObject, key: String): Boolean {
            // has alone would accept a member that is present with a JSON null value, so the null
            // check is also needed.
            return json.has(key) && !json.get(key).isJsonNull
        }
    }
}
