package app.cards

import android.widget.OverScroller
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import viewcompat.InsetsCompat

// The library members CardsHandler reaches, under the names it reaches them by.

/** The adapter list updates go to (the callback's target is the adapter itself). */
val RecyclerView.Adapter<*>.adapter: RecyclerView.Adapter<*>
    get() = this

fun RecyclerView.Adapter<*>.notifyRangeChanged(position: Int, payload: Any?, count: Int) =
    notifyItemRangeChanged(position, count, payload)

fun RecyclerView.Adapter<*>.notifyRangeInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

fun RecyclerView.Adapter<*>.notifyRangeRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

fun RecyclerView.Adapter<*>.notifyMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)

/** Whether the user may move the pager. */
val ViewPager2.L2: Boolean
    get() = isUserInputEnabled

/** Moves the pager to [item], smoothly. */
fun ViewPager2.b(item: Int) = setCurrentItem(item, true)

private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/** The bar's last window insets (the library keeps them private). */
var AppBarLayout.H: InsetsCompat?
    get() = field(AppBarLayout::class.java, "lastInsets").get(this) as InsetsCompat?
    set(value) = field(AppBarLayout::class.java, "lastInsets").set(this, value)

/** The bar's status bar foreground. */
val AppBarLayout.Q2: android.graphics.drawable.Drawable?
    get() = statusBarForeground

/** The top inset from the last window insets. */
fun AppBarLayout.getTopInset(): Int = H?.systemWindowInsetTop ?: 0

/** Flings the scroll view at [velocityY]. */
fun NestedScrollView.j(velocityY: Int) = fling(velocityY)

/** The scroll view's scroller (the library keeps it private). */
val NestedScrollView.scroller: OverScroller
    get() = field(NestedScrollView::class.java, "mScroller").get(this) as OverScroller

/** The pixels one unit of vertical scroll moves, from the theme's list item height. */
fun NestedScrollView.getVerticalScrollFactorCompat(): Float {
    val value = android.util.TypedValue()
    if (!context.theme.resolveAttribute(android.R.attr.listPreferredItemHeight, value, true)) {
        throw IllegalStateException("Expected theme to define listPreferredItemHeight.")
    }
    return value.getDimension(context.resources.displayMetrics)
}

/**
 * The subject silent team pushes go to, for the session's cards handler built as
 * CardsHandler(30, PublishSubject.create<ResultPayload>()).
 */
@Suppress("UNCHECKED_CAST")
val CardsHandler.teamActions: io.reactivex.subjects.Subject<ResultPayload>
    get() = target as io.reactivex.subjects.Subject<ResultPayload>
