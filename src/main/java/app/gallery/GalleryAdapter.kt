/*
 * Feeds a RecyclerView from one list in one of two modes fixed at construction: gallery feed
 * items, whose layout depends on each item's subtype, or plain string rows with one layout. The
 * layout id from getItemViewType doubles as the view type, so onCreateViewHolder inflates it
 * directly into a binding holder.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ViewBindingHolder
import uk.co.lanridor.R
import uk.co.lanridor.data.model.view.GalleryFeedItem

// kind 0 shows gallery feed items, any other kind shows plain string rows
class GalleryAdapter(private val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Renamed on the JVM because the generated setter would clash with setItems(List) below, as
     * both erase to java.util.List. Reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    @set:JvmName("assignItems")
    lateinit var items: MutableList<out Any>

    /** The gallery grid shows feed items (kind 0). */
    constructor() : this(0)

    override fun getItemCount(): Int {
        return when (kind) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> {
                // In mode 0 an element that is not a GalleryFeedItem fails this cast; Header and
                // Total get their own layouts, every other subtype a thumbnail.
                val photoItem = items[position] as GalleryFeedItem
                when (photoItem) {
                    is GalleryFeedItem.Header -> R.layout.layout_gallery_header
                    is GalleryFeedItem.Total -> R.layout.layout_gallery_total
                    else -> R.layout.layout_gallery_thumbnail
                }
            }
            else -> R.layout.layout_onboarding_bottom_sheet_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewBindingHolder<*>
        val item: Any = when (kind) {
            0 -> items[position] as GalleryFeedItem
            else -> items[position] as String
        }
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // the view type is the layout resource id
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return ViewBindingHolder(binding!!)
    }

    fun setItems(data: List<Any>) {
        // Copies the input so later changes to the caller's list don't reach the adapter, then
        // rebinds every row.
        items = ArrayList(data)
        notifyDataSetChanged()
    }
}
