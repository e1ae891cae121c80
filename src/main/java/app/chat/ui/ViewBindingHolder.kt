package app.chat.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holding one data binding: bind hands the row's item to the layout's variable (the app's
 * bindings take their one variable whatever the id) and applies it at once.
 */
class ViewBindingHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Any?) {
        binding.setVariable(0, item)
        binding.executePendingBindings()
    }
}
