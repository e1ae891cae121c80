/*
 * Packs three unrelated behaviours into one three-argument function, where kind picks the branch,
 * target and extra are fixed at construction and p1 to p3 arrive per call. Kind 0 resolves a
 * typeface for a text range and sets a FontSpan over start..end of a Spannable. Kind 1 emits one
 * composed node per InterestModel, each showing the model's name. Any other kind forwards drag
 * movement from pointer changes into a DragNode's event queue, launching a DragEventLoop on first
 * use. Every branch returns Unit.
 */
package app.ui

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.s0_2
import androidx.compose.material.w0_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.text.d0_2
import composition.ModifierMaterializer
import font.FamilyResolver
import font.ResolvedFont
import font.Weight
import geometry.PackedOffset
import gestures.DragDelta
import gestures.DragEventLoop
import app.drag.DragNode
import graphics.ShapeDefaults
import immutable.ImmutableItems
import keys.KeyHashes
import kotlinx.coroutines.z_2
import modifier.Alignments
import modifier.EmptyModifier
import node.NodeUpdaters
import paragraph.ParagraphState
import paragraph.TypefaceLookup
import pointer.PointerChange
import com.google.common.collect.Queues
import res.ResourceColors
import sampling.MotionSampler
import shape.CornerShapes
import spans.FontSpan
import tracking.TypefaceTracker
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.InterestModel
import velocity.MotionTracker

class RenderAction(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        return when (kind) {
            0 -> {
                val spannable = target as Spannable
                val annotatedString = extra as TypefaceLookup
                val textRange = p1 as d0_2
                val start = p2 as Int
                val end = p3 as Int
                // Before the resolver is asked, a missing weight falls back to Weight.DEFAULT, a
                // missing style to 0 and a missing synthesis to 65535.
                val fontFamily = textRange.f
                val fontWeight = textRange.c ?: Weight.DEFAULT
                val fontStyle = textRange.d?.value ?: 0
                val fontSynthesis = textRange.e?.value ?: 65535
                val state = annotatedString.state as ParagraphState
                val typeface =
                    (state.resolver as FamilyResolver)
                        .resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                // A ResolvedFont carries its Typeface directly. Any other result is wrapped in a
                // new TypefaceTracker built from it and the previous trackedTypefaces, which is
                // stored back on the state, so each such lookup replaces that field.
                val value: Typeface = if (typeface is ResolvedFont) {
                    typeface.value as Typeface
                } else {
                    val tracker = TypefaceTracker(typeface, state.trackedTypefaces)
                    state.trackedTypefaces = tracker
                    tracker.typeface as Typeface
                }
                spannable.setSpan(FontSpan(1, value), start, end, 33)
                Unit
            }

            1 -> {
                val list = target as ImmutableItems<InterestModel>?
                val onClick = extra as () -> Unit
                val composer = p2 as t_2
                val changed = p3 as Int
                // With changed = 16 the second argument is false and the first is 0; with changed
                // = 17 they are true and 1. When N returns false the whole body is skipped and
                // only Q is called.
                if (composer.N(changed and 1, changed and 17 != 16)) {
                    // The null and non-null paths pass distinct numbers to V, and the null path
                    // emits nothing further.
                    if (list == null) {
                        composer.V(1784074826)
                        composer.p(false)
                    } else {
                        composer.V(1784074827)
                        for (model in list) {
                            // Each row gets a shape from CornerShapes.of(50), a gray_300 colour
                            // and the same onClick, so every row fires one shared callback no
                            // matter which model it shows.
                            val shape = CornerShapes.of(50)
                            val empty = EmptyModifier.INSTANCE
                            val modifier = s0_2.i(
                                androidx.compose.foundation.a_2.c(
                                    androidx.compose.foundation.a_2.a(
                                        androidx.compose.ui.graphics.a_2.b(empty, shape, 518143),
                                        ResourceColors.get(R.color.ixtalia_material_gray_300, composer),
                                        ShapeDefaults.RECTANGLE
                                    ),
                                    onClick
                                ),
                                24,
                                6
                            )
                            val measureRule = androidx.compose.foundation.layout.m_2.d(Alignments.DEFAULT, false)
                            val keyHash = composer.T.hashCode()
                            val locals = composer.l()
                            val materialized = ModifierMaterializer.materialize(composer, modifier)
                            val factory = NodeUpdaters.CONSTRUCTOR
                            composer.Y()
                            // Depending on S, either k is called with NodeUpdaters.CONSTRUCTOR or
                            // i0 is called; the setters below run in both cases.
                            if (composer.S) {
                                composer.k(factory)
                            } else {
                                composer.i0()
                            }
                            androidx.compose.runtime.b_2.r(composer, measureRule, NodeUpdaters.SET_MEASURE_RULE)
                            androidx.compose.runtime.b_2.r(composer, locals, NodeUpdaters.SET_LOCALS)
                            val setKeyHash = NodeUpdaters.SET_KEY_HASH
                            // The key-hash updater runs only when S is true or K() differs from
                            // the hash read from T, so an unchanged hash is not written again.
                            if (composer.S || composer.K() != keyHash) {
                                KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                            }
                            androidx.compose.runtime.b_2.r(composer, materialized, NodeUpdaters.SET_MODIFIER)
                            // Only the model's name carries data into w0_2.b; the other arguments
                            // are zeros, null, false and the numbers 48 and 131068.
                            w0_2.b(model.name, empty, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 131068)
                            // Each loop iteration ends with p(true), and each list branch ends
                            // with a single p(false).
                            composer.p(true)
                        }
                        composer.p(false)
                    }
                } else {
                    composer.Q()
                }
                Unit
            }

            else -> {
                val node = target as DragNode
                val tracker = extra as MotionTracker
                val change = p1 as PointerChange
                val previous = p2 as PointerChange
                val offset = p3 as PackedOffset
                // The timestamp is reset on every call, even when canDrag rejects the change and
                // nothing is queued.
                node.timestamp = 0L
                if (node.canDrag.invoke(change) as Boolean) {
                    // isListening is set before the loop is launched, so later accepted changes
                    // only enqueue deltas rather than starting another DragEventLoop. The queue is
                    // created once and reused.
                    if (!node.isListening) {
                        if (node.events == null) {
                            node.events = Queues.create(Integer.MAX_VALUE, 6, null)
                        }
                        node.isListening = true
                        z_2.v(node.scope(), null, null, DragEventLoop(node, null), 3)
                    }
                    // Each accepted change is added to the motion tracker with 0L before its delta
                    // is queued.
                    MotionSampler.add(tracker, change, 0L)
                    // The delta is taken between the previous change's position and the packed
                    // offset and offered to node.events.
                    val delta = PackedOffset.delta(previous.position, offset.packed)
                    node.events?.offer(DragDelta(delta))
                }
                Unit
            }
        }
    }
}
