package recycler

import android.view.View

/** What a bounds check reads of a list's children: each child, its start and end, and the parent's start and end. */
interface ChildBoundsCallback {
    fun getChildAt(i: Int): View?
    fun getStartOffset(view: View): Int
    fun getEndOffset(view: View): Int
    fun getItemCount(): Int
    fun getRemainingCount(): Int
}
