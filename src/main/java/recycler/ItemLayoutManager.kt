package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView layout manager; the decorated edges of a child are its own edges (no item decorations). */
abstract class ItemLayoutManager : RecyclerView.LayoutManager() {
    companion object {
        fun getDecoratedLeft(child: View): Int = child.left

        fun getDecoratedRight(child: View): Int = child.right
    }
}

/** A RecyclerView child's layout params. */
typealias ItemLayoutParams = RecyclerView.LayoutParams
