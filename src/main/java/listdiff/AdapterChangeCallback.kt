package listdiff

/** The list adapter that list updates are dispatched to. */
typealias AdapterChangeCallback = androidx.recyclerview.widget.RecyclerView.Adapter<*>
