/*
 * Shows a gallery's photo count as a pluralised string in one TextView and, on a full rebind,
 * makes that view span the full width of the staggered grid. Updates set bits in dirtyFlags under
 * the object's lock and request a rebind. executeBindings takes and clears those bits in one
 * locked step and applies only what they mark.
 */
package app.chat.binding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di4.SnackbarUtils
import binding.BindingBase
import uk.co.lanridor.R
import uk.co.lanridor.data.model.view.GalleryFeedItem

class TotalBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    TotalBinding(0, view, null) {

  // Bit 1: total changed, bit 2: full rebind requested
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val totalView: TextView = bindings[0] as TextView

  init {
    totalView.tag = null
    setRootTag(view)
    // Turns the initial all-ones flags into 2, so the first bind sets the count text and applies
    // the full span.
    invalidateAll()
  }

  constructor(view: View) : this(view, BindingBase.mapBindings(view, 1, null, null))

  override fun executeBindings() {
    val flags = synchronized(this) {
      val current = dirtyFlags
      dirtyFlags = 0L
      current
    }
    val item = total
    val totalChanged = flags and 3L
    val quantityString: String?
    if (totalChanged != 0L) {
      val totalCount: Int
      if (item != null) {
        totalCount = item.total
      } else {
        // A null item shows the zero-count plural.
        totalCount = 0
      }
      totalView.resources.getQuantityString(R.plurals.total_photos, totalCount, totalCount)
      // totalCount both selects the plural form and is formatted into it; for example, a total of
      // 5 is passed twice, once to pick the form and once as the argument.
      quantityString = totalView.resources
          .getQuantityString(R.plurals.total_photos, totalCount, totalCount)
    } else {
      quantityString = null
    }
    if (totalChanged != 0L) {
      SnackbarUtils.setText(totalView, quantityString)
    }
    if ((flags and 2L) != 0L) {
      // The total spans the full width of the staggered grid
      val layoutParams = totalView.layoutParams
      (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L
    }
    requestRebind()
  }

  override fun setVariable(variable: Any?): Boolean {
    total = variable as GalleryFeedItem.Total?
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1L
    }
    notifyChange()
    requestRebind()
    return true
  }
}
