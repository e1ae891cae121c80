package app.cards

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** Passes list changes to the adapter (RecyclerView's AdapterListUpdateCallback). */
class AdapterCallback(val kind: Int, adapter: RecyclerView.Adapter<*>) :
    ListUpdateCallback by AdapterListUpdateCallback(adapter)
