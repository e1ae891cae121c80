/*
 * Binds a gallery header's date to one TextView and, on a full rebind, marks that view to span the
 * whole width of the staggered grid. setVariable and invalidateAll set bits in dirtyFlags under
 * the object's lock and request a rebind. executeBindings then takes and clears the flags in one
 * locked step and applies only what they mark.
 */
package app.chat.binding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di4.SnackbarUtils
import binding.BindingBase
import uk.co.lanridor.data.model.view.GalleryFeedItem

class HeaderBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    HeaderBinding(0, view, null) {

  // Bit 1: header changed, bit 2: full rebind requested
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val dateView: TextView = bindings[0] as TextView

  init {
    dateView.tag = null
    setRootTag(view)
    // Replaces the initial all-ones value with 2, so the first executeBindings both sets the text
    // and applies the full span.
    invalidateAll()
  }

  constructor(view: View) : this(view, BindingBase.mapBindings(view, 1, null, null))

  override fun executeBindings() {
    val flags = synchronized(this) {
      val current = dirtyFlags
      dirtyFlags = 0L
      current
    }
    val item = header
    // Either bit counts as a change, so flags of 2 also refresh the text, and a null header writes
    // null.
    val headerChanged = flags and 3L
    val date: String? = if (headerChanged != 0L && item != null) item.date else null
    if (headerChanged != 0L) {
      SnackbarUtils.setText(dateView, date)
    }
    if ((flags and 2L) != 0L) {
      // The header spans the full width of the staggered grid
      val layoutParams = dateView.layoutParams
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
    header = variable as GalleryFeedItem.Header?
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1L
    }
    notifyChange()
    requestRebind()
    return true
  }
}
