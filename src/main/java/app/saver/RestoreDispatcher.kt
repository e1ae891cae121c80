package app.saver

import androidx.compose.material.w0_2
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.b0_2
import androidx.compose.ui.text.c0_2
import androidx.compose.ui.text.d0_2
import androidx.compose.ui.text.h0_2
import androidx.compose.ui.text.i0_2
import androidx.compose.ui.text.j0_2
import com.ixtalia.files.domain.model.SingleUseUrlDM
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import k3.c1_2
import app.dispatch7.g0
import t2.f0_2
import yu.k0_2
import java.util.Locale

/**
 * Shared one-argument function whose behaviour is chosen by [selector]:
 * use case result wrappers, semantics and keyframe setup, and restore functions for saved text state.
 */
class RestoreDispatcher(val selector: Int) : Function1<Any?, Any> {

    /**
     * Selectors outside 0..27 fall to the last branch. A wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(it: Any?): Any {
        when (selector) {
            0 -> {
                return DownloadFileUseCase.Result.Success(it as k0_2)
            }
            1 -> {
                return SingleUseUrlUseCase.Result.Success(it as SingleUseUrlDM)
            }
            2 -> {
                // Returns true whatever the argument is.
                return true
            }
            3 -> {
                it as c1_2
                return Unit
            }
            4 -> {
                it as h0_2
                return Unit
            }
            5 -> {
                val range = it as Range<*>
                val item = range.e()
                if (item is androidx.compose.ui.text.n_2) {
                    val a = item.a()
                    // If any of the four fields of a() is set, the range is kept and a second
                    // range is added with the same f() and d() bounds. Its style is a() of that
                    // item, or a default d0_2 when absent.
                    if (a?.a != null || a?.b != null || a?.c != null || a?.d != null) {
                        val currentStyle = (range.e() as androidx.compose.ui.text.n_2).a()?.a ?: d0_2()
                        return listOf(range, Range(currentStyle, range.f(), range.d()))
                    }
                }
                return listOf(range)
            }
            6 -> {
                (it as t3.j).g(t3.s_2.x, Unit)
                return Unit
            }
            7 -> {
                t3.u_2.a(it as t3.j, 0)
                return Unit
            }
            8 -> {
                val config = it as g0
                config.a = 1332
                config.a(0.0f, 0).b = androidx.compose.material.h0_2.b
                config.a(290.0f, 666)
                return Unit
            }
            9 -> {
                val config = it as g0
                config.a = 1332
                config.a(0.0f, 666).b = androidx.compose.material.h0_2.b
                // config.a was just set to 1332, so this passes 1332 where selector 8 passes 666.
                config.a(290.0f, config.a)
                return Unit
            }
            10 -> {
                val receiver = it as t3.j
                t3.s_2.l.a(receiver, true)
                return Unit
            }
            11 -> {
                it as h0_2
                w0_2.a
                return Unit
            }
            12 -> {
                it as androidx.compose.ui.text.c_2
                // True for every c_2 except an s_2.
                return it !is androidx.compose.ui.text.s_2
            }
            13 -> {
                val it2 = it as ParagraphInfo
                // Prints a half-open interval, for example "[0, 12)".
                return "[" + it2.f() + ", " + it2.b() + ")"
            }
            14 -> {
                it as List<*>
                val restore = b0_2.h.d as (Any) -> Any?
                val value = it[0]
                val value1 = it[1]
                val value2 = it[2]
                val value3 = it[3]
                // Each of the four slots is null when its saved entry is false or null; otherwise
                // it is restored.
                return i0_2(
                    if (value != false && value != null) restore(value) as d0_2? else null,
                    if (value1 != false && value1 != null) restore(value1) as d0_2? else null,
                    if (value2 != false && value2 != null) restore(value2) as d0_2? else null,
                    if (value3 != false && value3 != null) restore(value3) as d0_2? else null,
                )
            }
            15 -> {
                it as List<*>
                val rangesValue = it[1]
                val ranges = if (rangesValue != false && rangesValue != null) {
                    (b0_2.a.d as (Any) -> Any?)(rangesValue) as List<Range<*>>?
                } else {
                    null
                }
                // Missing ranges give null, but a null text throws NullPointerException.
                val text = it[0] as String?
                return androidx.compose.ui.text.g_2(ranges, text!!)
            }
            16 -> {
                return androidx.compose.ui.text.style.k(it as Int)
            }
            17 -> {
                it as List<*>
                return androidx.compose.ui.text.style.o_2(
                    (it[0] as Number).toFloat(),
                    (it[1] as Number).toFloat(),
                )
            }
            18 -> {
                it as List<*>
                val restore = b0_2.q.d as (Any) -> Any?
                val firstValue = it[0]
                // Both entries must restore to non-null, or the !! throws.
                val firstLine = (if (firstValue != null) restore(firstValue) as f4.n_2? else null)!!.a
                val restValue = it[1]
                val restLine = (if (restValue != null) restore(restValue) as f4.n_2? else null)!!.a
                return androidx.compose.ui.text.style.p_2(firstLine, restLine)
            }
            19 -> {
                return y3.m_2(it as Int)
            }
            20 -> {
                return androidx.compose.ui.text.style.a_2(it as Float)
            }
            21 -> {
                it as List<*>
                val start = (it[0] as Int?)!!
                val end = (it[1] as Int?)!!
                return j0_2(c0_2.b(start, end))
            }
            22 -> {
                it as List<*>
                val colorValue = it[0]
                val color = (
                    if (colorValue != null) {
                        // false restores the r_2.g value. A null color throws instead of
                        // defaulting.
                        if (colorValue == false) t2.r_2(t2.r_2.g) else t2.r_2(f0_2.b(colorValue as Int))
                    } else {
                        null
                    }
                    )!!.a
                val offsetValue = it[1]
                val offset = (
                    if (offsetValue != null) (b0_2.r.d as (Any) -> Any?)(offsetValue) as s2.b_2? else null
                    )!!.a
                val blurRadius = (it[2] as Float?)!!
                return t2.i0_2(color, offset, blurRadius)
            }
            23 -> {
                // A bare false stands for the f4.n_2.c value, not a list.
                if (it == false) return f4.n_2(f4.n_2.c)
                it as List<*>
                val value = (it[0] as Float?)!!
                val type = (it[1] as f4.o_2?)!!
                return f4.n_2(rf.m_2.V(type.a, value))
            }
            24 -> {
                it as List<*>
                val text = (it[0] as String?)!!
                val stylesValue = it[1]
                return androidx.compose.ui.text.m_2(
                    text,
                    if (stylesValue != false && stylesValue != null) (b0_2.i.d as (Any) -> Any?)(stylesValue) as i0_2? else null,
                )
            }
            25 -> {
                if (it == false) return s2.b_2(9205357640488583168L)
                it as List<*>
                val x = (it[0] as Float?)!!
                val y = (it[1] as Float?)!!
                // x in the high 32 bits, y in the low 32 bits
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                // Example: x = 1.0f (0x3F800000) and y = 2.0f (0x40000000) pack to
                // 0x3F80000040000000. The mask keeps a negative y from sign-extending over x.
                return s2.b_2(packed)
            }
            26 -> {
                it as List<*>
                return b4.b_2(
                    it.map { value -> (if (value != false && value != null) (b0_2.t.d as (Any) -> Any?)(value) as b4.a_2? else null)!! },
                )
            }
            27 -> {
                it as List<*>
                return it.map { value -> (if (value != false && value != null) (b0_2.b.d as (Any) -> Any?)(value) as Range<*>? else null)!! }
            }
            else -> {
                return b4.a_2(Locale.forLanguageTag((it as String).toString()))
            }
        }
    }
}
