package recycler

/** The list's view holder under the name the app holds it by. */
typealias BindingViewHolder = app.ui.base.ItemViewHolder
