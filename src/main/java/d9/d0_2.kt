package d9

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

/** Renamed name of ItemTouchHelper's RecoverAnimation: g its animator, e the row it moves back. */
class d0_2(@JvmField val e: RecyclerView.ViewHolder, @JvmField val g: ValueAnimator)
