package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The names in the onboarding bottom sheet (roles or hospitals); the chosen row shows as activated. */
class HospitalNamesAdapter : RecyclerView.Adapter<HospitalNamesAdapter.NameViewHolder>() {

    @set:JvmName("assignItems")
    var items: MutableList<Any> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedPosition = RecyclerView.NO_POSITION
        private set

    /** A new list (the next step's, or a refreshed one) starts with no row picked. */
    fun setItems(newItems: List<Any>) {
        selectedPosition = RecyclerView.NO_POSITION
        items = newItems.toMutableList()
    }

    /** Marks position as chosen; item is what the row shows there. */
    fun changeSelectedItem(position: Int, item: Any) {
        val previous = selectedPosition
        selectedPosition = position
        items[position] = item
        if (previous != RecyclerView.NO_POSITION && previous < items.size) {
            notifyItemChanged(previous)
        }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder =
        NameViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_activated_1, parent, false)
        )

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        holder.name.text = items[position].toString()
        holder.itemView.isActivated = position == selectedPosition
    }

    override fun getItemCount(): Int = items.size

    class NameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }
}
